/*
 * Fetches tomorrow's flight status, then fetches trip info one by one for each direct journey in
 * the first data entry. Publishes the raw response and the collected trip-info rows, or an error
 * resource if any step throws.
 */
package com.drararex.AIX.viewModel

import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.flightStatus.FlightStatusIXRequest
import com.drararex.AIX.model.utility.Resource
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun FlightStatusViewModel.fetchTomorrowFlightStatusIX(flightStatusIXRequest: FlightStatusIXRequest) {
    viewModelScope.launch {
        try {
            val response =
                async { flightStatusRepo.getTomorrowFlightStatusIX(flightStatusIXRequest) }
            val res = response.await()
            // A fresh list is created for each call, so rows from an earlier fetch are never
            // carried over.
            flightStatusTomorrowIXArrayList = arrayListOf()
            if (flightStatusTomorrowIXArrayList.size > 0) {
                flightStatusTomorrowIXArrayList.clear()
            }
            // Trip info is only fetched for direct journeys (one segment with one leg)
            for (i: Int in 0 until res.data?.data?.get(0)?.journeys!!.size) {
                if (res.data?.data?.get(0)?.journeys!![i].segments.size == 1 && res.data?.data?.get(
                        0
                    )?.journeys!![i].segments[0].legs.size == 1
                ) {
                    val legKey = res.data?.data?.get(0)?.journeys!![i].segments[0].legs[0].legKey
                    // Each trip-info call finishes before the next begins, so rows follow journey
                    // order: if journeys 0 and 2 are direct, the list holds their rows in that
                    // order.
                    val data = flightStatusRepo.getTomorrowFlightTripInfoStatusIX(
                        legKey.toString()
                    )
                    flightStatusTomorrowIXArrayList.add(data.data!!)
                }
            }
            flightStatusTomorrowIX.value = res
            flightStatusTomorrowIXResource.value =
                Resource.success(flightStatusTomorrowIXArrayList, 200)
        } catch (e: Exception) {
            // A null or empty response also ends here, through the forced unwraps or get(0), so
            // only the error resource is set and flightStatusTomorrowIX keeps its earlier value.
            e.printStackTrace()
            flightStatusTomorrowIXResource.value =
                Resource.error("Today Flight Status TripInfo Request Failed", null, 0)
        }
    }
}
