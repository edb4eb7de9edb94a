package config

object TestOptions {
    // builds that ship tester options
    const val TESTER_OPTIONS_AVAILABLE = true
}
