/*
 * Declares the Retrofit POST that creates a smart-alert subscription from a
 * CreateSubscriptionRequest body and returns the wrapped CreateSubscriptionResponse.
 */
package com.drararex.AIX.model.remote.networking

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.smartAlerts.CreateSubscriptionRequest
import com.drararex.AIX.model.entity.smartAlerts.CreateSubscriptionResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface SmartAlertsNetworkService {
    /**
     * Content-Type defaults to AAIAppHelper.contentType at call time, and passing null drops this
     * explicit header.
     */
    @POST("/v3/api/subscriptions/create")
    suspend fun createSubscriptions(@Header("Content-Type") contentType: String? = AAIAppHelper.contentType,
                                    @Body createSubscriptionRequest: CreateSubscriptionRequest?): Response<CreateSubscriptionResponse>
}
