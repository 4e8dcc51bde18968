/*
 * Fetches tomorrow's flight status for a route and, for each journey made of one segment with one
 * leg, fetches that leg's trip info into the view model's list. The route call is awaited first,
 * then the trip-info calls run one after another. Results are posted as a success resource with
 * code 200. An exception posts an error resource with code 0.
 */
package com.drararex.AIX.viewModel

import com.drararex.AIX.model.entity.flightStatus.FlightStatusIXRequest
import com.drararex.AIX.model.entity.flightStatus.FlightStatusTripInfoResponse
import com.drararex.AIX.model.utility.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.fetchTomorrowFlightStatusByRouteIX(
    viewModel: FlightStatusViewModel,
    flightStatusIXRequest: FlightStatusIXRequest
){
    try {
        val todayRunning = async {
            viewModel.flightStatusRepo.getTomorrowFlightStatusI5IX(flightStatusIXRequest)
        }

        val test = todayRunning.await()

        // Replacing the list drops results from an earlier call before new ones are added.
        viewModel.flightStatusByRouteTomorrowIXArrayList = ArrayList()

        if(viewModel.flightStatusByRouteTomorrowIXArrayList.size > 0) {
            viewModel.flightStatusByRouteTomorrowIXArrayList.clear()
        }

        // With null or empty data, neither the raw response nor any resource is posted, so
        // observers keep their previous value.
        if (test.data != null && test.data.data.size> 0) {

            var journeyLength = test.data.data!![0].journeys!!.size

            for(x in 0 until journeyLength){

                val segmentLength = test.data.data!![0].journeys?.get(x)?.segments?.size

                val legLength = test.data.data!![0].journeys?.get(x)?.segments?.get(0)?.legs?.size

                // Only direct flights pass: one segment whose first segment holds one leg. A
                // journey with two segments is skipped without a request.
                if(segmentLength == 1 && legLength == 1){
                    val legKey = test.data.data?.get(0)?.journeys?.get(x)?.segments?.get(0)?.legs?.get(0)?.legKey
                    val flightStatusTripInfo = viewModel.flightStatusRepo.getTomorrowFlightTripInfoStatusIX(legKey.toString())

                    flightStatusTripInfo.let {
                        // A null data field throws here and sends the whole call to the catch
                        // block, so one failed leg turns the result into an error.
                        viewModel.flightStatusByRouteTomorrowIXArrayList.add(flightStatusTripInfo.data!!)
                    }
                }
            }

            viewModel.flightStatusByRouteTomorrowIX.value = test

            viewModel.flightStatusByRouteTomorrowIXResource.value = Resource.success(
                viewModel.flightStatusByRouteTomorrowIXArrayList,
                200
            )
        }

    } catch (e: Exception) {
        e.printStackTrace()

        viewModel.flightStatusByRouteTomorrowIXResource.value = Resource.error(
            "Flight Route -> tomorrow Today Flight Status TripInfo Request Failed",
            null,
            0
        )
    }

}
