package com.drararex.AIX.view.adapters.flightStatus

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.drararex.AIX.model.entity.flightStatus.FlightStatusToday
import com.drararex.AIX.model.entity.flightStatus.FlightStatusTomorrow
import com.drararex.AIX.model.entity.flightStatus.ixStatus.FlightStatusIXResponse
import com.drararex.AIX.model.repository.FlightStatusRepository
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.utility.JourneyDay
import com.drararex.AIX.model.utility.NetworkService
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.viewModel.FlightStatusViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rows the flight status lists show per day and per carrier ("I5", "IX", both). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightStatusCountTest {
    private val network = NetworkService()

    @Test
    fun eachDayCountsOnlyItsOwnResultsAndRouteSearchesAddBothCarriers() {
        val vm = FlightStatusViewModel(FlightStatusRepository(network))
        vm.todayFlightStatus.value = Resource.success(FlightStatusToday("", 2, emptyList()))
        (vm.todayFlightStatusByRouteIX as MutableLiveData).value = Resource.success(arrayListOf(FlightStatusIXResponse(), FlightStatusIXResponse()))
        (vm.todayFlightStatusIX as MutableLiveData).value = Resource.success(arrayListOf(FlightStatusIXResponse()))
        vm.tomorrowFlightStatus.value = Resource.success(FlightStatusTomorrow("", 5, emptyList()))
        fun count(day: JourneyDay, type: String) =
            FlightStatusListAdapter(vm, StationRepository(network), day, type).itemCount

        // I5 counts listed flights, not the reported flight count
        assertEquals(0, count(JourneyDay.TODAY, "I5"))
        assertEquals(1, count(JourneyDay.TODAY, "IX"))
        // a route search lists the I5 count and the IX route results together
        assertEquals(4, count(JourneyDay.TODAY, "I5IX"))
        assertEquals(5, count(JourneyDay.TOMORROW, "I5IX"))
        // nothing loaded for yesterday: no rows, whatever the carrier
        assertEquals(0, count(JourneyDay.YESTERDAY, "I5"))
        assertEquals(0, count(JourneyDay.YESTERDAY, "I5IX"))
    }
}
