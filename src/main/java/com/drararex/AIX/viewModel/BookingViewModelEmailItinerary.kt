/*
 * Extends BookingViewModel with a suspend call that has bookingRepository email an itinerary and
 * publishes the outcome through emailItinerary.
 */
package com.drararex.AIX.viewModel

import com.drararex.AIX.model.entity.splitBooking.emailReqWrapper
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BookingViewModel.emailItineraryRequest(emailReqWrapper: emailReqWrapper) {
    try {
        val res_data = bookingRepository.emailItinerary(emailReqWrapper)

        // Only a successful result is posted, on the main dispatcher; other statuses leave
        // emailItinerary unchanged.
        if (res_data.status == Status.SUCCESS) {
            withContext(Dispatchers.Main) {
                emailItinerary.value = res_data
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // A thrown exception still yields an error Resource, so observers learn the request
        // failed.
        emailItinerary.value = Resource.error("Request Failed", null, 0)

    }
}
