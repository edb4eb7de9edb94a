package analytics

import android.util.Log

/** Analytics events go to the log. */
class AnalyticsUtility {
    fun trackLogin(method: LoginMethod, sourceScreen: String) {
        Log.i(TAG, "login method=$method source=$sourceScreen")
    }

    companion object {
        const val TAG = "Analytics"
    }
}
