package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.drararex.AIX.model.entity.FlightSearchResult
import com.drararex.AIX.model.entity.Itemsell
import com.drararex.AIX.model.entity.QuoteDesignator
import com.drararex.AIX.model.entity.SsrXsell
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.FlightSearchAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.util.Calendar
import kotlin.jvm.JvmStatic

class ChangeFlightFragment : Fragment() {

    lateinit var flightSearchResult: FlightSearchResult

    lateinit var flightSearchAdapter: FlightSearchAdapter

    private var param1: String? = null
    private var param2: String? = null

    /**
     * viewModels() scopes each of these to this fragment, so none is shared with the activity or
     * sibling fragments.
     */
    val searchFlightViewModel : SearchFlightViewModel by viewModels()
    private val bookingViewModel : BookingViewModel by viewModels()
    val checkInViewModel : CheckInViewModel by viewModels()
    private val loginSignupViewModel : LoginSignupViewModel by viewModels()
    val homeViewModel: HomeViewModel by viewModels()
    /**
     * Lazy, so requireContext() runs on first use. Touching this before the fragment is attached
     * throws IllegalStateException.
     */
    private val cmsRepository: CmsRepository by lazy { CmsRepository(requireContext()) }

    private val manageViewModel: ManageViewModel by viewModels()


    // One "ADT" item sell per infant, each carrying the infant SSR for the selected segment
    private fun getItemsSell(quantity: Int): List<Itemsell> {
        val itemsSellList = mutableListOf<Itemsell>()
        val ssrXsellList  = mutableListOf<SsrXsell>()

        // With no infants the loop never runs and an empty list is returned.
        val adultCount = checkInViewModel.infantList.size

        var segments = searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.segments
        val returnedSegments = searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.segments

        if(searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY){

                // quantity is used as a segment index. An index outside the list throws, while a
                // null flight or segment list falls back to empty strings.
                val day = Utils.convertToDateFormat(segments?.get(quantity)?.designator?.departure  ?: "")
                val departureDate = Utils.formatViewableRequestDateFromString(segments?.get(quantity)?.designator?.departure  ?: "")
                val destination = segments?.get(quantity)?.designator?.destination  ?: ""
                val origin = segments?.get(quantity)?.designator?.origin ?: ""

                ssrXsellList.add(
                    SsrXsell(
                        count = 1,
                        designator = QuoteDesignator(
                            departure = departureDate,
                            destination = destination,
                            origin = origin
                        ),
                        "INFT"
                    )
                )


        }

        // For a round trip only the selected return flight's segment is used.
        if(searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP){

                val departureDate = Utils.formatViewableRequestDateFromString(returnedSegments?.get(quantity)?.designator?.departure  ?: "")
                val destination = returnedSegments?.get(quantity)?.designator?.destination  ?: ""
                val origin = returnedSegments?.get(quantity)?.designator?.origin ?: ""

                ssrXsellList.add(
                    SsrXsell(
                        count = 1,
                        designator = QuoteDesignator(
                            departure = departureDate,
                            destination = destination,
                            origin = origin
                        ),
                        "INFT"
                    )
                )

        }

        if (adultCount > 0) {
            for (i in 0 until adultCount) {
                // Every Itemsell gets the same ssrXsellList instance, so a change to one item's
                // list shows in all of them.
                val itemsell = Itemsell(passengerTypeCode = "ADT", ssrXsellList)
                itemsSellList.add(itemsell)
            }
        }



        return itemsSellList
    }

    private fun getEndDate(): String {
        // A round trip needs returnDate set, or the !! throws.
        if(searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY) return ""
        return Utils.formatRequestDate(searchFlightViewModel.returnDate.value!!)
    }

    private fun sortPerPrice(){

        // Sorting before a search result has been assigned does nothing.
        if (!this::flightSearchResult.isInitialized) return
        flightSearchResult.let { result ->

            val onwardFlights = result.onwardFlights
            val returnFlights = result.returnFlights

            // A false flag gives lowest fare first and true gives highest fare first. The !!
            // throws if the flag has no value yet. sortedBy is stable, so equal fares keep their
            // current order.
            val sortedOnwardFlights = if (!searchFlightViewModel.ascendingSort.value!!) {
                onwardFlights.sortedBy { it.bnplPrices.total.one.retail.totalFare }
            }
            else{
                onwardFlights.sortedByDescending { it.bnplPrices.total.one.retail.totalFare }
            }

            val sortedReturnFlights = if (!searchFlightViewModel.ascendingSort.value!!) {
                returnFlights.sortedBy { it.bnplPrices.total.one.retail.totalFare }
            }
            else{
                returnFlights.sortedByDescending { it.bnplPrices.total.one.retail.totalFare }
            }

            // The sorted lists are written back into the shared result, so the next sort starts
            // from this order. Ties from that sort keep the order left by this one.
            result.onwardFlights = sortedOnwardFlights
            result.returnFlights = sortedReturnFlights

            flightSearchAdapter.updateData(result)


        }

    }

    private fun sortPerDepartureTime(){

        if (!this::flightSearchResult.isInitialized) return
        flightSearchResult.let { result ->

            val onwardFlights = result.onwardFlights
            val returnFlights = result.returnFlights

            val sortedOnwardFlights = if (!searchFlightViewModel.ascendingDepartureSort.value!!) {
                // Only the hour of day is compared, so departures at 10:05 and 10:55 tie and keep
                // their existing order.
                onwardFlights.sortedBy { Utils.formatDepartTime(it.designator.departure).get(Calendar.HOUR_OF_DAY) }
            }
            else{
                onwardFlights.sortedByDescending { Utils.formatDepartTime(it.designator.departure).get(Calendar.HOUR_OF_DAY) }
            }

            val sortedReturnFlights = if (!searchFlightViewModel.ascendingDepartureSort.value!!) {
                returnFlights.sortedBy { Utils.formatDepartTime(it.designator.departure).get(Calendar.HOUR_OF_DAY) }
            }
            else{
                returnFlights.sortedByDescending { Utils.formatDepartTime(it.designator.departure).get(Calendar.HOUR_OF_DAY) }
            }

            result.onwardFlights = sortedOnwardFlights
            result.returnFlights = sortedReturnFlights

            flightSearchAdapter.updateData(result)


        }

    }

    private fun sortPerArrivalTime(){

        if (!this::flightSearchResult.isInitialized) return
        flightSearchResult.let { result ->

            val onwardFlights = result.onwardFlights
            val returnFlights = result.returnFlights

            val sortedOnwardFlights = if (!searchFlightViewModel.ascendingArrivalSort.value!!) {
                // Arrival is parsed with the same helper and compared by hour of day only. The
                // date is ignored, so a 01:00 arrival ranks before a 23:00 one.
                onwardFlights.sortedBy { Utils.formatDepartTime(it.designator.arrival).get(Calendar.HOUR_OF_DAY) }
            }
            else{
                onwardFlights.sortedByDescending { Utils.formatDepartTime(it.designator.arrival).get(Calendar.HOUR_OF_DAY) }
            }

            val sortedReturnFlights = if (!searchFlightViewModel.ascendingArrivalSort.value!!) {
                returnFlights.sortedBy { Utils.formatDepartTime(it.designator.arrival).get(Calendar.HOUR_OF_DAY) }
            }
            else{
                returnFlights.sortedByDescending { Utils.formatDepartTime(it.designator.arrival).get(Calendar.HOUR_OF_DAY) }
            }

            result.onwardFlights = sortedOnwardFlights
            result.returnFlights = sortedReturnFlights

            flightSearchAdapter.updateData(result)


        }

    }

    private fun sortPerDuration(){

        if (!this::flightSearchResult.isInitialized) return
        flightSearchResult.let { result ->

            val onwardFlights = result.onwardFlights
            val returnFlights = result.returnFlights

            val sortedOnwardFlights = if (!searchFlightViewModel.ascendingDurationSort.value!!) {
                // Only the "hours" entry is compared, so 2h10 and 2h50 tie. If the entry is
                // missing, null counts as smaller than any value in sortedBy.
                onwardFlights.sortedBy { Utils.calculateTimeDifference(it.designator.departure,it.designator.arrival)["hours"]}
            }
            else{
                onwardFlights.sortedByDescending { Utils.calculateTimeDifference(it.designator.departure,it.designator.arrival)["hours"]}
            }

            val sortedReturnFlights = if (!searchFlightViewModel.ascendingDurationSort.value!!) {
                returnFlights.sortedBy { Utils.calculateTimeDifference(it.designator.departure,it.designator.arrival)["hours"]}
            }
            else{
                returnFlights.sortedByDescending { Utils.calculateTimeDifference(it.designator.departure,it.designator.arrival)["hours"]}
            }

            result.onwardFlights = sortedOnwardFlights
            result.returnFlights = sortedReturnFlights

            flightSearchAdapter.updateData(result)


        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passenger availability details are cleared every time this view is torn down, including
        // when the fragment goes to the back stack.
        bookingViewModel.resetAvailPassDetails()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ChangeFlightFragment().apply {
                // Arguments are stored under the keys "param1" and "param2".
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
