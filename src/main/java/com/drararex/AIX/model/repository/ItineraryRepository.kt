/*
 * Downloads an itinerary document as a raw ResponseBody through the main API service, with the
 * network call run on the IO dispatcher.
 */
package com.drararex.AIX.model.repository

import com.drararex.AIX.model.remote.networking.AAINetworkService
import com.drararex.AIX.model.utility.NetworkService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

class ItineraryRepository(networkService: NetworkService) {
    private val networkService: NetworkService
    /**
     * Null arguments pass through unchanged, and the caller owns the returned body and must close
     * it after reading.
     */
    suspend fun getItineraryAndSaveAsPDF(navToken: String?, version: String?, bookingKey: String?): ResponseBody? {
        // withContext suspends the caller until the call finishes, which keeps the work off the
        // calling thread.
        return withContext(Dispatchers.IO) {
            val service: AAINetworkService = networkService.apiService
            // the service's second parameter keeps its default value
            service.getItineraryAndSaveAsPDF(token = navToken, version = version, bookingKey = bookingKey)
        }
    }

    init {
        this.networkService = networkService
    }
}
