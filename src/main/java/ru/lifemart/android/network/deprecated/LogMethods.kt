/*
 * Retrofit API that posts server error reports to the logs endpoint and completes with no body.
 */
package ru.lifemart.android.network.deprecated

import io.reactivex.Completable
import logs.ServerErrorLog
import retrofit2.http.Body
import retrofit2.http.POST

interface LogMethods {
    @POST("logs")
    fun logInternalServerError(@Body body: ServerErrorLog): Completable
}
