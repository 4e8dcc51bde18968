/*
 * OkHttp interceptor that logs error responses and passes every response on unchanged.
 */
package com.drararex.AIX.model.remote.networking

import com.drararex.AIX.model.utility.Utils

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class ErrorResponseInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Codes 400 to 511 inclusive are logged, for example 404 or 503, and the response is still
        // returned so callers see the error.
        if (response.code in 400..511) {
            Utils.printLog(
                "ErrorResponseInterceptor",
                "intercept code: " + response.code + "\n" +
                        " request: " + response.request + "\n" +
                        " response: " + response
            )
        }
        return response
    }
}
