/*
 * Builds Retrofit instances for any base URL over one shared OkHttp client, with RxJava2 calls and
 * Gson bodies.
 */
package ru.lifemart.android.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiRetrofit {
    // replaceable, e.g. to send requests to a local server
    var client: OkHttpClient = OkHttpClient()

    /**
     * client is read at each call, so replacing it affects only instances built afterwards.
     */
    fun getRetrofitInstance(url: String): Retrofit =
        Retrofit.Builder()
            .client(client)
            .baseUrl(url)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
}
