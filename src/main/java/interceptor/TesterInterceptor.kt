package interceptor

import okhttp3.Interceptor
import okhttp3.Response
import storage.CredentialStore

class TesterInterceptor(private val credentialStore: CredentialStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("X-Tester", credentialStore.isTesterEnabled().toString())
            .build()
    )
}
