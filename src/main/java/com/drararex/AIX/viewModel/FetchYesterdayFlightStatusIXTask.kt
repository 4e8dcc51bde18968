/*
 * Loads yesterday's flight schedule, then, for each journey made of one segment with one leg,
 * fetches trip info by that leg's key and collects it in the view model's list. The schedule and a
 * success resource wrapping the list are published only after every trip-info call returns. Any
 * exception, including a missing journey list hitting the non-null assertions, instead publishes
 * an error resource with code 0.
 */
package com.drararex.AIX.viewModel

import com.drararex.AIX.model.entity.flightStatus.FlightStatusIXRequest
import com.drararex.AIX.model.utility.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.fetchYesterdayFlightStatusIXTask(
    viewModel: FlightStatusViewModel,
    flightStatusIXRequest: FlightStatusIXRequest
) {

    try {
        // The async call is awaited at once, so the schedule request finishes before any trip-info
        // request starts.
        val flightStatusYesterdayRequest = async {
            viewModel.flightStatusRepo.getYesterdayFlightStatusIX(flightStatusIXRequest)
        }

        val flightStatusYesterdayIXSchedule = flightStatusYesterdayRequest.await()

        viewModel.flightStatusYesterdayIXArrayList = java.util.ArrayList()

        if (viewModel.flightStatusYesterdayIXArrayList.size > 0) {
            viewModel.flightStatusYesterdayIXArrayList.clear()
        }

        // Only the journeys of the first data entry are read.
        for (i in 0 until flightStatusYesterdayIXSchedule.data?.data?.get(0)?.journeys!!.size) {
            val numberOfSegments = flightStatusYesterdayIXSchedule.data?.data?.get(0)?.journeys!!.get(i).segments.size
            val legsSize = flightStatusYesterdayIXSchedule.data?.data?.get(0)?.journeys!!.get(i).segments.get(0).legs.size

            // Trip info is only requested for direct flights: one segment with a single leg
            if (numberOfSegments == 1 && legsSize == 1) {
                val legKey = flightStatusYesterdayIXSchedule.data?.data?.get(0)?.journeys!!.get(i).segments.get(0).legs.get(0).legKey
                val flightStatusYesterdayTripInfoIX = viewModel.flightStatusRepo.getYesterdayFlightTripInfoStatusIX(
                    legKey.toString()
                )
                // Trip-info requests run one after another, so the list keeps the journey order of
                // the direct flights.
                viewModel.flightStatusYesterdayIXArrayList.add(flightStatusYesterdayTripInfoIX.data!!)
            }
        }

        viewModel.flightStatusYesterdayIX.setValue(flightStatusYesterdayIXSchedule)
        viewModel.flightStatusYesterdayIXResource.setValue(
            Resource.success(
                viewModel.flightStatusYesterdayIXArrayList, 200
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.flightStatusYesterdayIXResource.setValue(Resource.error("Today Flight Status TripInfo Request Failed", null, 0))
    }
}
