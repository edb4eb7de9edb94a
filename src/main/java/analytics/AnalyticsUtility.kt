/*
 * Writes each login, with its method and source screen, as an info log line.
 */
package analytics

import android.util.Log

class AnalyticsUtility {
    fun trackLogin(method: LoginMethod, sourceScreen: String) {
        Log.i(TAG, "login method=$method source=$sourceScreen")
    }

    companion object {
        const val TAG = "Analytics"
    }
}
