/*
 * Builds a Retrofit CallAdapter.Factory on top of the stock RxJava2 factory. For each return type
 * it asks that factory for an adapter, then wraps whatever reactive object the adapter produces
 * with an error side effect that reports HttpException to the HttpErrorHandler. Errors of any
 * other kind pass through unreported. The subscriber still receives every error, because doOnError
 * only observes the error.
 */
package app.error

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import storage.CredentialStore
import java.lang.reflect.Type

object CallAdapterFactories {
    // RxJava2 calls that hand each HttpException to logError, then pass it on to the caller
    fun create(credentialStore: CredentialStore, logError: HttpErrorHandler) = object : CallAdapter.Factory() {
        private val rx = RxJava2CallAdapterFactory.create()
        private val report = Consumer<Throwable> { if (it is HttpException) logError.handleHttpException(it) }

        override fun get(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // A null means the stock factory does not handle this return type, so Retrofit moves
            // on to the next factory.
            @Suppress("UNCHECKED_CAST")
            val adapter = rx.get(type, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
            // Delegation keeps responseType from the stock adapter, and only adapt changes.
            return object : CallAdapter<Any, Any> by adapter {
                /**
                 * Only the five RxJava2 types get the hook; any other result is returned
                 * untouched, so its errors go unreported.
                 */
                override fun adapt(call: Call<Any>): Any = when (val result = adapter.adapt(call)) {
                    is Observable<*> -> result.doOnError(report)
                    is Flowable<*> -> result.doOnError(report)
                    is Single<*> -> result.doOnError(report)
                    is Maybe<*> -> result.doOnError(report)
                    is Completable -> result.doOnError(report)
                    else -> result
                }
            }
        }
    }
}
