/*
 * Builds the networking stack: a Gson instance, an OkHttpClient with a fixed interceptor chain,
 * the main Retrofit ApiService on top of both, and a separate SbpService. createApi expects the
 * client and Gson made by the other two factories. createSbpService builds its own stack and
 * shares none of them.
 */
package network

import api.ApiService
import app.error.CallAdapterFactories
import app.error.HttpErrorHandler
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import config.TestOptions
import interceptor.AuthInterceptor
import interceptor.DeviceInterceptor
import interceptor.LoggingHeaderInterceptor
import interceptor.TesterInterceptor
import interceptor.TimeInterceptor
import interceptor.TlsConfig
import interceptor.VersionInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import ru.lifemart.android.BuildConfig
import ru.lifemart.android.network.service.SbpService
import ru.lifemart.android.network.util.DateTypeAdapter
import ru.lifemart.android.network.util.NullableTypeAdapterFactory
import rx.SchedulerProvider
import storage.CredentialStore
import java.util.Date
import java.util.concurrent.TimeUnit

object NetworkModule {

    fun createApi(
        okHttpClient: OkHttpClient,
        gson: Gson,
        logError: HttpErrorHandler,
        credentialStore: CredentialStore
    ): ApiService {
        // Retrofit tries converter factories in the order they are added. String and primitive
        // bodies therefore go through the scalars converter, and everything else goes through the
        // supplied Gson.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://mobile-api.example/api/")
            .addCallAdapterFactory(CallAdapterFactories.create(credentialStore, logError))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ApiService::class.java)
    }

    fun createGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapterFactory(NullableTypeAdapterFactory())
            .registerTypeAdapter(Date::class.java, DateTypeAdapter())
            .create()
    }

    fun createHttpClient(
        credentialStore: CredentialStore,
        timeInterceptor: TimeInterceptor
    ): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        // Outside debug builds the level stays at the library default NONE, so this interceptor
        // logs nothing.
        if (BuildConfig.DEBUG) loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        val tlsConfig = TlsConfig()

        // OkHttp runs application interceptors in the order they are added. The logging
        // interceptor goes last so its output includes headers set by the earlier interceptors. In
        // debug builds it logs full request and response bodies.
        val client = OkHttpClient.Builder()
            .sslSocketFactory(tlsConfig.socketFactory(), tlsConfig.trustManager())
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(120L, TimeUnit.SECONDS)
            .addInterceptor(LoggingHeaderInterceptor())

        // Tester interceptor only in builds that ship tester options
        if (TestOptions.TESTER_OPTIONS_AVAILABLE && credentialStore.isTesterEnabled()) {
            // The tester check runs once, when the client is built. Turning the tester flag on or
            // off later has no effect until a new client is created.
            client.addInterceptor(TesterInterceptor(credentialStore))
        }

        // deviceId() is read here, at build time, for the version and device interceptors, while
        // AuthInterceptor is given the store itself.
        client.addInterceptor(
            VersionInterceptor(
                credentialStore.deviceId(),
                "1.53.02"
            )
        )
            .addInterceptor(AuthInterceptor(credentialStore))
            .addInterceptor(DeviceInterceptor(credentialStore.deviceId()))
            .addInterceptor(timeInterceptor)
            .addInterceptor(loggingInterceptor)

        return client.build()
    }

    /**
     * No client is set, so Retrofit creates a plain OkHttpClient without the interceptors,
     * timeouts or TLS settings above. A default Gson is used instead of the one from createGson,
     * and every call is subscribed on the network scheduler.
     */
    fun createSbpService(): SbpService =
        Retrofit.Builder()
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler(
                    SchedulerProvider.networkScheduler()
                )
            )
            .baseUrl("https://qr.nspk.ru/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(SbpService::class.java)
}
