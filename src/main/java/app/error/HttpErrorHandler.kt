/*
 * Reports HTTP 500 responses to a remote logging endpoint. handleHttpException asks toErrorLog for
 * a ServerErrorLog, which is built only for status 500 and returns null for every other code. The
 * log carries the host part of the fixed base URL, the failing request URL plus the exception
 * message, and the user id read from the CredentialStore at that moment. That log is then posted
 * through logServerError.
 */
package app.error

import io.reactivex.schedulers.Schedulers
import logs.ServerErrorLog
import retrofit2.HttpException
import ru.lifemart.android.network.ApiRetrofit
import ru.lifemart.android.network.deprecated.LogMethods
import storage.CredentialStore

class HttpErrorHandler(private val credentialStore: CredentialStore) {
    /**
     * Built on first use, so no Retrofit client is created unless a 500 is actually reported.
     */
    private val logMethods by lazy {
        ApiRetrofit.getRetrofitInstance(ERROR_HANDLING_API_URL).create(LogMethods::class.java)
    }

    private fun toErrorLog(exception: HttpException): ServerErrorLog? =
        when (exception.code()) {
            HTTP_INTERNAL_ERROR -> {
                // part of the host between the scheme and the last dot
                val domain = ERROR_HANDLING_API_URL.let {
                    it.substring(it.indexOf("//") + 2, it.lastIndexOf('.'))
                }
                val typeError = "error"
                val apiMethod = exception.response()!!.raw()
                    .request().url().toString() + " " + exception.message()
                ServerErrorLog(domain, typeError, apiMethod, credentialStore.getUserId())
            }
            else -> null
        }

    private fun logServerError(bodyLog: ServerErrorLog) {
        // The upload runs on the io scheduler, and both callbacks are empty, so its success or
        // failure is ignored.
        logMethods.logInternalServerError(bodyLog).subscribeOn(Schedulers.io()).subscribe({}, {})
    }

    fun handleHttpException(exception: HttpException) {
        val bodyLog = toErrorLog(exception)
        if (bodyLog != null && exception.code() == HTTP_INTERNAL_ERROR) {
            logServerError(bodyLog)
        }
    }

    companion object {
        private const val HTTP_INTERNAL_ERROR = 500
        private const val ERROR_HANDLING_API_URL = "https://shop-mobile.example/api/"
    }
}
