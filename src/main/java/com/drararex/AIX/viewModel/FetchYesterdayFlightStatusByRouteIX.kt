package com.drararex.AIX.viewModel

import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.flightStatus.FlightStatusIXRequest
import com.drararex.AIX.model.utility.Resource
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Fetches yesterday's status by route, then trip info for each direct journey of the first result.
 */
fun FlightStatusViewModel.fetchYesterdayFlightStatusByRouteIX(flightStatusIXRequest: FlightStatusIXRequest) {
    // As for today and tomorrow, the loading state drops an earlier route's rows before the request.
    flightStatusByRouteYesterdayIX.value = Resource.loading(null, 0)
    flightStatusByRouteYesterdayIXResource.value = Resource.loading(null, 0)
    viewModelScope.launch {
        try {
            val response =
                async { flightStatusRepo.getYesterdayFlightStatusI5IX(flightStatusIXRequest) }
            val res = response.await()
            // A fresh list is assigned each run, so the clear below never has entries to remove.
            flightStatusByRouteYesterdayIXArrayList = arrayListOf()
            if (flightStatusByRouteYesterdayIXArrayList.size > 0) {
                flightStatusByRouteYesterdayIXArrayList.clear()
            }

            // Nothing is published when the response carries no data
            if (res.data == null || res.data.data.size <= 0) {
                // An empty response returns without publishing anything: the loading state set
                // above holds no rows, so the screens list the route's I5 answer alone.
                return@launch
            }
            // Trip info is only fetched for direct journeys (one segment with one leg)
            for (i: Int in 0 until res.data?.data?.get(0)?.journeys!!.size) {
                if (res.data?.data?.get(0)?.journeys!![i].segments.size == 1 && res.data?.data?.get(
                        0
                    )?.journeys!![i].segments[0].legs.size == 1
                ) {
                    val legKey =
                        res.data?.data?.get(0)?.journeys!![i].segments[0].legs[0].legKey
                    // Trip info calls run one after another, in journey order, so the list matches
                    // that order.
                    val data = flightStatusRepo.getYesterdayFlightTripInfoStatusIX(
                        legKey.toString()
                    )
                    // A null trip info body throws and discards the whole run, including entries
                    // already added.
                    flightStatusByRouteYesterdayIXArrayList.add(data.data!!)
                }
            }
            // The raw response is set before the resource, so observers of the list can read it.
            flightStatusByRouteYesterdayIX.value = res
            flightStatusByRouteYesterdayIXResource.value =
                Resource.success(flightStatusByRouteYesterdayIXArrayList, 200)
        } catch (e: Exception) {
            e.printStackTrace()
            flightStatusByRouteYesterdayIXResource.value =
                Resource.error("Today Flight Status TripInfo Request Failed", null, 0)
        }
    }
}
