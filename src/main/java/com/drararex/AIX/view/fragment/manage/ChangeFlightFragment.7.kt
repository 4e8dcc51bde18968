package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.FlightSearchAdapter

class ChangeFlightFragment : Fragment() {

    /**
     * This must be assigned before a selection is handled, otherwise lateinit access throws.
     */
    lateinit var flightSearchAdapter : FlightSearchAdapter
    /**
     * These hold a slot label string, or null when no slot is chosen.
     */
    private var departureTime: String? = null
    private var arrivalTime: String? = null

    // Checks whether the departure and arrival hours fall into the selected time slots.
    internal fun filterDeptArr(depTime: String, arrvlTime: String): Boolean {
        // The slots are matched by comparing against resource strings, so this needs an attached
        // fragment. If either slot is null or unmatched, the flight is filtered out.
        return when {
            departureTime == getString(R.string.before_six_text) && arrivalTime == getString(R.string.before_six_text) -> {
                when {
                    // The before-six slot uses "> 6", so hour 06 passes it as well as the 6..11
                    // slot.
                    depTime.substring(0,2).toInt() > 6 -> false
                    arrvlTime.substring(0,2).toInt() > 6 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.before_six_text) && arrivalTime == getString(R.string.six_twelve_text) -> {
                when {
                    depTime.substring(0,2).toInt() > 6 -> false
                    arrvlTime.substring(0,2).toInt() !in 6..11 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.before_six_text) && arrivalTime == getString(R.string.twelve_six_text) -> {
                when {
                    depTime.substring(0,2).toInt() > 6 -> false
                    arrvlTime.substring(0,2).toInt() !in 12..17 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.before_six_text) && arrivalTime == getString(R.string.after_six_text) -> {
                when {
                    depTime.substring(0,2).toInt() > 6 -> false
                    // After-six accepts hours 18 and above, so "18:05" passes and "17:59" fails.
                    arrvlTime.substring(0,2).toInt() < 18 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.six_twelve_text) && arrivalTime == getString(R.string.before_six_text) -> {
                when {
                    depTime.substring(0,2).toInt() !in 6..11 -> false
                    arrvlTime.substring(0,2).toInt() > 6 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.six_twelve_text) && arrivalTime == getString(R.string.six_twelve_text) -> {
                when {
                    depTime.substring(0,2).toInt() !in 6..11 -> false
                    arrvlTime.substring(0,2).toInt() !in 6..11 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.six_twelve_text) && arrivalTime == getString(R.string.twelve_six_text) -> {
                when {
                    depTime.substring(0,2).toInt() !in 6..11 -> false
                    arrvlTime.substring(0,2).toInt() !in 12..17 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.six_twelve_text) && arrivalTime == getString(R.string.after_six_text) -> {
                when {
                    depTime.substring(0,2).toInt() !in 6..11 -> false
                    arrvlTime.substring(0,2).toInt() < 18 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.twelve_six_text) && arrivalTime == getString(R.string.before_six_text) -> {
                when {
                    depTime.substring(0,2).toInt() !in 12..17 -> false
                    arrvlTime.substring(0,2).toInt() > 6 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.twelve_six_text) && arrivalTime == getString(R.string.six_twelve_text) -> {
                when {
                    depTime.substring(0,2).toInt() !in 12..17 -> false
                    arrvlTime.substring(0,2).toInt() !in 6..11 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.twelve_six_text) && arrivalTime == getString(R.string.twelve_six_text) -> {
                when {
                    depTime.substring(0,2).toInt() !in 12..17 -> false
                    arrvlTime.substring(0,2).toInt() !in 12..17 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.twelve_six_text) && arrivalTime == getString(R.string.after_six_text) -> {
                when {
                    depTime.substring(0,2).toInt() !in 12..17 -> false
                    arrvlTime.substring(0,2).toInt() < 18 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.after_six_text) && arrivalTime == getString(R.string.before_six_text) -> {
                when {
                    depTime.substring(0,2).toInt() < 18 -> false
                    arrvlTime.substring(0,2).toInt() > 6 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.after_six_text) && arrivalTime == getString(R.string.six_twelve_text) -> {
                when {
                    depTime.substring(0,2).toInt() < 18 -> false
                    arrvlTime.substring(0,2).toInt() !in 6..11 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.after_six_text) && arrivalTime == getString(R.string.twelve_six_text) -> {
                when {
                    depTime.substring(0,2).toInt() < 18 -> false
                    arrvlTime.substring(0,2).toInt() !in 12..17 -> false
                    else -> true
                }
            }

            departureTime == getString(R.string.after_six_text) && arrivalTime == getString(R.string.after_six_text) -> {
                when {
                    depTime.substring(0,2).toInt() < 18 -> false
                    arrvlTime.substring(0,2).toInt() < 18 -> false
                    else -> true
                }
            }
            else -> false
        }
    }

    private fun flightItemListener(flightData: FlightData) {
        // The flight is stored on the view model before navigating, so the details screen can read
        // it.
        getSearchFlightViewModel().viewableFlight = flightData
        findNavController().navigate(R.id.flightDetailsFragmentCF)
    }

    private fun flightSelectionListener(flightData: FlightData, fareType: FareType) {
        if(getSearchFlightViewModel().searchState.value == CalendarSelectionState.ONWARD){
            // The stored selection is marked isPrevious = true, while the copy sent to the adapter
            // keeps the default.
            getSearchFlightViewModel().onwardSelectedFlight = SelectedFlight(
                flightData = flightData,
                fareType = fareType,
                isPrevious = true
            )
            Utils.flightType(requireContext(), "OnwardFlightType", flightData.journey.segments)

            // When the onward and return dates fall on the same day, a return chosen earlier is
            // dropped and the user must pick it again.
            if(Utils.isSameDay(getSearchFlightViewModel().startDate.value?.time,getSearchFlightViewModel().returnDate.value?.time)){
                getSearchFlightViewModel().returnSelectedFlight = null
                flightSearchAdapter.clearSelectedReturFlight()
            }
        }else{
            getSearchFlightViewModel().returnSelectedFlight = SelectedFlight(
                flightData = flightData,
                fareType = fareType,
                isPrevious = true
            )
            Utils.flightType(requireContext(), "ReturnFlightType", flightData.journey.segments)
        }
        flightSearchAdapter.updateFlightSelection(SelectedFlight(
            flightData = flightData,
            fareType = fareType
        ))

        // quoteData runs after the selection is saved but before the state changes, so it still
        // sees the ONWARD state.
        quoteData()

        // Only a round trip moves on to return selection, and only when the user is coming from
        // onward.
        if(getSearchFlightViewModel().searchState.value == CalendarSelectionState.ONWARD && getSearchFlightViewModel().journeyType.value == JourneyType.ROUND_TRIP){
            getSearchFlightViewModel().setSearchState(CalendarSelectionState.RETURN)
        }

    }
}
