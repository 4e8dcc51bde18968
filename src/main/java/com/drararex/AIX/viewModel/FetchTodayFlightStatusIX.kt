/*
 * Loads today's flight status for a request, then fetches trip info for each direct journey and
 * publishes the collected results on the view model. The status lookup runs in a child coroutine
 * of the receiver scope and is awaited before anything else. Success is posted with code 200. Any
 * exception, including a failed cast or a null hit by !!, posts an error resource with code 0
 * instead.
 */
package com.drararex.AIX.viewModel

import com.drararex.AIX.model.entity.flightStatus.FlightStatusIXRequest
import com.drararex.AIX.model.entity.flightStatus.FlightStatusTripInfoResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.fetchTodayFlightStatusIX(
    viewModel: FlightStatusViewModel,
    flightStatusIXRequest: FlightStatusIXRequest
){
    try {
        val todayRunning = async {
            todayRunningTasks(
                viewModel,
                flightStatusIXRequest
            )
        }

        val test = todayRunning.await()

        // A fresh list replaces the previous one, so results from an earlier call never mix with
        // this one.
        viewModel.flightStatusTodayIXArrayList = ArrayList()

        if(viewModel.flightStatusTodayIXArrayList.size > 0) {
            viewModel.flightStatusTodayIXArrayList.clear()
        }

        // Only the first data entry's journeys are walked. A null there throws and ends in the
        // catch block.
        var journeyLength = (test.data as FlightStatusTripInfoResponse).data!![0].journeys!!.size
        for(x in 0 until journeyLength){

            val segmentLength = test.data.data!![0].journeys?.get(x)?.segments?.size

            val legLength = test.data.data!![0].journeys?.get(x)?.segments?.get(0)?.legs?.size

            // A journey counts only when it has exactly one segment and that segment has one leg.
            // For example, journeys shaped 1/1, 2/1 and 1/2 (segments/legs) yield one trip-info
            // call.
            if(segmentLength == 1 && legLength == 1){

                val segmentLength = test.data.data!![0].journeys?.get(x)?.segments?.size

                val legLength = test.data.data!![0].journeys?.get(x)?.segments?.get(0)?.legs?.size

                if(segmentLength == 1 && legLength == 1){
                    val legKey = test.data.data?.get(0)?.journeys?.get(x)?.segments?.get(0)?.legs?.get(0)?.legKey
                    // Each call finishes inside the loop, so trip-info requests run one at a time
                    // in journey order.
                    val flightStatusTripInfoIX = viewModel.flightStatusRepo.getTodayFlightTripInfoStatusIX(legKey.toString())

                    flightStatusTripInfoIX.let {
                        viewModel.flightStatusTodayIXArrayList.add(flightStatusTripInfoIX.data!!)
                    }
                }
            }
        }
        // The raw response is set before the success resource is posted.
        viewModel.flightStatusTodayIX.value = test

        viewModel.flightStatusTodayIXResource.value = Resource.success(
            viewModel.flightStatusTodayIXArrayList,
            200
        )

    } catch (e: Exception) {
        e.printStackTrace()

        Utils.write("Flight status error-->" + e.stackTraceToString());

        viewModel.flightStatusTodayIXResource.value = Resource.error(
            "Today Flight Status TripInfo Request Failed",
            null,
            0
        )
    }

}

/**
 * Today's status lookup for the request, run through FetchTodayFlightStatusIXRunningTasks.
 */
private suspend fun todayRunningTasks(
    viewModel: FlightStatusViewModel,
    flightStatusIXRequest: FlightStatusIXRequest
) = FetchTodayFlightStatusIXRunningTasks(viewModel.flightStatusRepo, flightStatusIXRequest)()
