package storage

import android.content.Context
import java.util.UUID

class CredentialStore(context: Context) {
    private val prefs = context.getSharedPreferences("credentials", Context.MODE_PRIVATE)

    private fun put(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getUserId(): String? = prefs.getString("user_id", null)

    fun setUserId(userId: String?) = put("user_id", userId)

    fun getToken(): String? = prefs.getString("token", null)

    fun setToken(token: String?) = put("token", token)

    fun isTesterEnabled(): Boolean = prefs.getBoolean("tester", false)

    fun setTesterEnabled(enabled: Boolean) = prefs.edit().putBoolean("tester", enabled).apply()

    // made on first use, then kept
    fun deviceId(): String =
        prefs.getString("device_id", null) ?: UUID.randomUUID().toString().also { put("device_id", it) }
}
