package components

import analytics.AnalyticsUtility

/** What the whole app shares; the flows' components take it as a dependency. */
class AppComponent {
    val analyticsUtility = AnalyticsUtility()
}
