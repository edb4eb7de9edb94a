package components

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router

/** The activity-level navigation: the flows open on it and leave through it. */
class ActivityComponent {
    val cicerone: Cicerone<Router> = Cicerone.create()
}
