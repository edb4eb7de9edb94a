/*
 * Reads the login token, user id and tester flag from private shared preferences named
 * credentials, and keeps a generated device id there.
 */
package storage

import android.content.Context
import java.util.UUID

class CredentialStore(context: Context) {
    private val prefs = context.getSharedPreferences("credentials", Context.MODE_PRIVATE)

    fun getUserId(): String? = prefs.getString("user_id", null)

    fun getToken(): String? = prefs.getString("token", null)

    fun isTesterEnabled(): Boolean = prefs.getBoolean("tester", false)

    // made on first use, then kept
    fun deviceId(): String =
        prefs.getString("device_id", null) ?: UUID.randomUUID().toString().also {
            // apply updates memory at once and disk later, so the next read already sees this id.
            prefs.edit().putString("device_id", it).apply()
        }
}
