package interceptor

import okhttp3.Interceptor
import okhttp3.Response

class VersionInterceptor(private val deviceId: String, private val version: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("User-Agent", "Android/$version ($deviceId)")
            .build()
    )
}
