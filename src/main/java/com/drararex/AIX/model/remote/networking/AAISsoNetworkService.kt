/*
 * Declares the Retrofit call that sends an SSORequest body with content-type,
 * Access-Control-Allow-Origin, client id and client secret headers, and returns an SSOResponse.
 */
package com.drararex.AIX.model.remote.networking

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SSORequest
import com.drararex.AIX.model.entity.SSOResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header

interface AAISsoNetworkService {
    /**
     * Each header defaults to a value read from AAIAppHelper at call time, so callers usually pass
     * only ssoRequest, and a null header value makes Retrofit skip that header.
     */
    @GET("/api/v1/sso/access-token/SSO_ACCESS_TOKEN_PLACEHOLDER")
    suspend fun getSsoResponse(
        @Header("ContentType") contentType: String?= AAIAppHelper.contentType,
        @Header("Access-Control-Allow-Origin") accessControlAllowOrigin: String? = AAIAppHelper.accessControlAllowOrigin,
        @Header("Client-Id") clientId: String? = AAIAppHelper.clientIdSSO,
        @Header("Client-Secret") clientSecret: String? = AAIAppHelper.clientSecretSSO,
        @Body ssoRequest: SSORequest?): Response<SSOResponse>
}
