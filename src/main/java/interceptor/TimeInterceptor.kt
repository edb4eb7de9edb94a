package interceptor

import okhttp3.Interceptor
import okhttp3.Response

// The device's clock at sending, in epoch milliseconds
class TimeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("X-Request-Time", System.currentTimeMillis().toString())
            .build()
    )
}
