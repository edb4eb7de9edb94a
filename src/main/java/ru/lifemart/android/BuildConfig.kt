/*
 * Holds build flags; DEBUG is a compile-time constant false.
 */
package ru.lifemart.android

object BuildConfig {
    const val DEBUG = false
}
