/*
 * OkHttp interceptors that each add one request header, all built on HeaderInterceptor.
 * HeaderInterceptor calls its value function again for every request, so a token or flag stored
 * later takes effect on the next call.
 */
package interceptor

import okhttp3.Interceptor
import okhttp3.Response
import storage.CredentialStore

// Adds one header to each request, none when the value is null
open class HeaderInterceptor(private val name: String, private val value: () -> String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val value = value() ?: return chain.proceed(chain.request())
        // header() replaces any header of the same name already on the request.
        return chain.proceed(chain.request().newBuilder().header(name, value).build())
    }
}

/**
 * Bearer plus the stored token, or no header at all when there is no token.
 */
class AuthInterceptor(credentialStore: CredentialStore) :
    HeaderInterceptor("Authorization", { credentialStore.getToken()?.let { "Bearer $it" } })

class TesterInterceptor(credentialStore: CredentialStore) :
    HeaderInterceptor("X-Tester", { credentialStore.isTesterEnabled().toString() })

/**
 * deviceId and version are fixed when the interceptor is built.
 */
class VersionInterceptor(deviceId: String, version: String) :
    HeaderInterceptor("User-Agent", { "Android/$version ($deviceId)" })

class DeviceInterceptor(deviceId: String) : HeaderInterceptor("X-Device-Id", { deviceId })

// The device's clock at sending, in epoch milliseconds
class TimeInterceptor : HeaderInterceptor("X-Request-Time", { System.currentTimeMillis().toString() })
