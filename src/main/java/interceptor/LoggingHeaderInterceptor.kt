package interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

// Logs the names of the headers that each request went out with
class LoggingHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val sent = response.request()
        Log.d("HttpHeaders", "${sent.method()} ${sent.url()} ${sent.headers().names()}")
        return response
    }
}
