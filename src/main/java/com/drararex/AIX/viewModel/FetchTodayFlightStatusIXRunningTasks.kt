/*
 * Binds a repository to a fixed request, so that invoking the object fetches today's flight status
 * for that request.
 */
package com.drararex.AIX.viewModel

import com.drararex.AIX.model.entity.flightStatus.FlightStatusIXRequest
import com.drararex.AIX.model.repository.FlightStatusRepository

class FetchTodayFlightStatusIXRunningTasks(
    private val repository: FlightStatusRepository,
    private val request: FlightStatusIXRequest
) {
    suspend operator fun invoke() = repository.getTodayFlightStatusIX(request)


}
