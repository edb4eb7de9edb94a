package storage

import android.content.Context
import java.util.UUID

class CredentialStore(context: Context) {
    private val prefs = context.getSharedPreferences("credentials", Context.MODE_PRIVATE)

    fun getUserId(): String? = prefs.getString(USER_ID, null)

    fun setUserId(userId: String?) = prefs.edit().putString(USER_ID, userId).apply()

    fun getToken(): String? = prefs.getString(TOKEN, null)

    fun setToken(token: String?) = prefs.edit().putString(TOKEN, token).apply()

    fun isTesterEnabled(): Boolean = prefs.getBoolean(TESTER, false)

    fun setTesterEnabled(enabled: Boolean) = prefs.edit().putBoolean(TESTER, enabled).apply()

    // made on first use, then kept
    fun deviceId(): String = prefs.getString(DEVICE_ID, null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString(DEVICE_ID, it).apply() }

    private companion object {
        const val USER_ID = "user_id"
        const val TOKEN = "token"
        const val TESTER = "tester_enabled"
        const val DEVICE_ID = "device_id"
    }
}
