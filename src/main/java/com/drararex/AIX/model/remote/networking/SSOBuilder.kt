package com.drararex.AIX.model.remote.networking

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services of the sign-in (SSO, TCP loyalty) and smart-alerts hosts. These
 * hosts are outside the booking API's certificate pins, so no pinning here; error responses are
 * logged by ErrorResponseInterceptor.
 */
object SSOBuilder {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(ErrorResponseInterceptor())
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    fun <T> buildService(service: Class<T>, baseUrl: String): T {
        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }
}
