package com.drararex.AIX.networking

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.remote.networking.ErrorResponseInterceptor
import com.drararex.AIX.model.services.SslPin
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services of the booking API and the CMS: Gson bodies, error responses
 * logged by ErrorResponseInterceptor, and the environment's certificate pins (SslPin) on the
 * API's hosts.
 */
object NetworkServiceBuilder {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .certificatePinner(
                CertificatePinner.Builder().add(SslPin.pattern, *SslPin.pins).build()
            )
            .addInterceptor(ErrorResponseInterceptor())
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * [baseUrl] defaults to the main API (AAIAppHelper.apiBaseUrl); a missing trailing slash is
     * added, as Retrofit requires one.
     */
    fun <T> buildService(service: Class<T>, baseUrl: String = AAIAppHelper.apiBaseUrl): T {
        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }
}
