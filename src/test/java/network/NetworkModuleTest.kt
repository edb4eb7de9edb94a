/*
 * Robolectric tests of the network setup against a MockWebServer: the OkHttp client's headers,
 * Gson's handling of dates and nulls, and the error-reporting call adapter. Credentials are
 * changed through the same shared preferences that CredentialStore reads, so each request sees the
 * new state. tearDown shuts the server down and resets ApiRetrofit.client, which one test
 * replaces.
 */
package network

import app.error.CallAdapterFactories
import app.error.HttpErrorHandler
import com.google.gson.JsonParser
import interceptor.TimeInterceptor
import io.reactivex.Single
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import ru.lifemart.android.network.ApiRetrofit
import storage.CredentialStore
import java.io.ByteArrayOutputStream
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.logging.Logger
import java.util.logging.SimpleFormatter
import java.util.logging.StreamHandler

@RunWith(RobolectricTestRunner::class)
class NetworkModuleTest {
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    private val store = CredentialStore(app)
    /**
     * The same file as CredentialStore, opened with mode 0, which is MODE_PRIVATE, so the tests
     * can write credential state.
     */
    private val saved = app.getSharedPreferences("credentials", 0)

    /**
     * Both fields are nullable, so a JSON null can be read into until.
     */
    class Dated(val at: Date?, val until: Date?)

    interface Probe {
        @GET("{code}")
        fun get(@Path("code") code: Int): Single<String>
    }

    @After
    fun tearDown() {
        server.shutdown()
        // ApiRetrofit.client is global; the redirecting client would otherwise carry over into
        // later tests.
        ApiRetrofit.client = OkHttpClient()
    }

    private fun sentHeaders(): Headers {
        // Queues one empty 200 response for the single request.
        server.enqueue(MockResponse())
        val request = Request.Builder().url(server.url("/")).build()
        // close releases the response; only the headers the server received are checked.
        NetworkModule.createHttpClient(store, TimeInterceptor()).newCall(request).execute().close()
        return server.takeRequest().headers
    }

    @Test
    fun clientSendsEachInterceptorsHeaderAndTesterOnlyWhenEnabled() {
        // Captures OkHttp's java.util.logging output as well as Android logs, so the test can
        // assert that no logged text contains the token's Bearer prefix.
        val logged = ByteArrayOutputStream()
        val okLog = StreamHandler(logged, SimpleFormatter())
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(okLog)
        saved.edit().putString("token", "t1").putBoolean("tester", true).apply()
        val all = sentHeaders()
        okLog.flush()
        assertEquals(false, "Bearer" in "$logged${ShadowLog.getLogs()}")
        assertEquals("Bearer t1", all["Authorization"])
        assertEquals("true", all["X-Tester"])
        // The agent string carries the stored device id.
        assertEquals("Android/1.53.02 (${store.deviceId()})", all["User-Agent"])
        // Only checks for a positive number; the clock value itself is not compared.
        assertEquals(true, all["X-Request-Time"]!!.toLong() > 0)

        saved.edit().remove("token").putBoolean("tester", false).apply()
        val plain = sentHeaders()
        assertNull(plain["Authorization"])
        // With no token and the tester flag off, neither header is expected.
        assertNull(plain["X-Tester"])
        // The device id stays the same across requests, because it was stored on first use.
        assertEquals(all["X-Device-Id"], plain["X-Device-Id"])
    }

    @Test
    fun gsonReadsIsoDatesAndNulls() {
        val gson = NetworkModule.createGson()
        val read = gson.fromJson("""{"at":"2024-05-01T10:15:30+03:00","until":null}""", Dated::class.java)
        // 10:15:30 at +03:00 is 07:15:30 UTC, which is epoch 1714547730000 milliseconds.
        assertEquals(Date(1714547730000), read.at)
        // A JSON null gives a null Date.
        assertNull(read.until)
    }

    @Test
    fun serverErrorIsReportedOnceThenPassedOnAndOtherCodesAreNot() {
        // the error API's fixed host goes to the local server
        ApiRetrofit.client = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url().newBuilder()
                .scheme("http").host(server.hostName).port(server.port).build()
            // Only the scheme, host and port change, so the request keeps the error API's own
            // path.
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
        // The stored user id is expected in the report's userId field.
        saved.edit().putString("user_id", "42").apply()
        // The factory under test wraps every Probe call, so each HttpException reaches
        // HttpErrorHandler.
        val probe = Retrofit.Builder().baseUrl(server.url("/"))
            .addCallAdapterFactory(CallAdapterFactories.create(store, HttpErrorHandler(store)))
            .addConverterFactory(ScalarsConverterFactory.create())
            .build().create(Probe::class.java)
        // Responses are served in order: 404, 500, then an empty one for the error report.
        server.enqueue(MockResponse().setResponseCode(404))
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse())

        for (code in listOf(404, 500)) {
            // Both codes still reach the subscriber as HttpException; reporting does not swallow
            // them.
            assertEquals(code, (probe.get(code).test().errors().single() as HttpException).code())
            assertEquals("/$code", server.takeRequest().path)
        }
        // Waits up to five seconds for the report, since it may arrive after the calls return.
        val log = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("POST /api/logs", "${log.method} ${log.path}")
        val body = JsonParser().parse(log.body.readUtf8()).asJsonObject
        assertEquals("shop-mobile", body["domain"].asString)
        assertEquals("error", body["typeError"].asString)
        // apiMethod holds the full URL followed by the status message.
        assertEquals("${server.url("/500")} Server Error", body["apiMethod"].asString)
        assertEquals("42", body["userId"].asString)
        // No second report arrives, so the 404 was not logged.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
    }
}
