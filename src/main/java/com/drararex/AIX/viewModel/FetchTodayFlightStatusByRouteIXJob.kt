/*
 * Fetches today's flight status for a route through the view model's repository. For each direct
 * journey in the first result entry, it fetches trip info and collects the results into a fresh
 * list on the view model. It then publishes the raw response, followed by a success resource that
 * wraps the list with code 200. Any exception, including a missing trip-info payload, posts an
 * error resource instead.
 */
package com.drararex.AIX.viewModel

import com.drararex.AIX.model.entity.flightStatus.FlightStatusIXRequest
import com.drararex.AIX.model.entity.flightStatus.FlightStatusTripInfoResponse
import com.drararex.AIX.model.utility.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class FetchTodayFlightStatusByRouteIXJob(
    private val viewModel: FlightStatusViewModel,
    private val flightStatusIXRequest: FlightStatusIXRequest
) {

    /**
     * The calls run one after another. The route request is awaited before any trip-info request
     * starts, and each trip-info request finishes before the next journey is read.
     */
    suspend fun CoroutineScope.fetch() {
        try {

            val runningTasks =
                async { viewModel.flightStatusRepo.getTodayFlightStatusIX(flightStatusIXRequest) }
            val flightStatusIXResponse = runningTasks.await()

            viewModel.flightStatusByRouteTodayIXArrayList = ArrayList()

            if (viewModel.flightStatusByRouteTodayIXArrayList.size > 0) {
                viewModel.flightStatusByRouteTodayIXArrayList.clear()
            }

            flightStatusIXResponse.data?.let {

                var segmentsSize: Int
                var legsSize: Int
                // If the response data is null or empty, nothing is published, but the list has
                // already been replaced by an empty one.
                if (flightStatusIXResponse.data.data.size > 0) {
                    // Only the first entry's journeys are read. For example, three journeys where
                    // one has two segments give two trip-info calls and a list of two.
                    for (i in 0..<flightStatusIXResponse.data.data[0].journeys.size) {

                        segmentsSize =
                            flightStatusIXResponse.data?.data?.get(0)?.journeys!![i].segments.size

                        legsSize =
                            flightStatusIXResponse.data?.data?.get(0)?.journeys!![i].segments[0].legs.size

                        // Only direct flights (one segment with one leg) get trip info
                        if (segmentsSize == 1 && legsSize == 1) {

                            val legKey =
                                flightStatusIXResponse.data?.data?.get(0)?.journeys!![i].segments[0].legs[0].legKey

                            val resource =
                                viewModel.flightStatusRepo.getTodayFlightTripInfoStatusIX(
                                    legKey.toString()
                                )

                            // A null payload throws here and is handled by the catch below.
                            viewModel.flightStatusByRouteTodayIXArrayList.add(resource.data!!)

                        }

                    }

                    viewModel.flightStatusByRouteTodayIX.value = flightStatusIXResponse

                    viewModel.flightStatusByRouteTodayIXResource.setValue(
                        Resource.success(
                            viewModel.flightStatusByRouteTodayIXArrayList ,
                            200
                        )
                    )

                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.flightStatusByRouteTodayIXResource.setValue(Resource.error("Today Flight Status TripInfo Request Failed",
                null, 0 ) )
        }
    }
}
