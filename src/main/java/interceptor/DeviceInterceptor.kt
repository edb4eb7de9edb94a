package interceptor

import okhttp3.Interceptor
import okhttp3.Response

class DeviceInterceptor(private val deviceId: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder().header("X-Device-Id", deviceId).build()
    )
}
