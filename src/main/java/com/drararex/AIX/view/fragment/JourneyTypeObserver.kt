/*
 * Keeps the fragment's trip layout in step with journey type changes. ONE_WAY and every other
 * value, null included, take separate paths; only the second can fetch results, and
 * fragment.journeyType is written last on both, so the comparison before a fetch sees the previous
 * value.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.viewModel.SearchFlightViewModel

//Updates the search layout for the selected journey type and reloads results when it changes to a return trip
class JourneyTypeObserver<T>(
    private val model: SearchFlightViewModel,
    private val fragment: FlightSearchFragment
) : Observer<JourneyType> {
    override fun onChanged(it: JourneyType?) {
        when (it) {
            // One-way forces the ONWARD search state, hides the return views and returns early, so
            // it never resets the return date or fetches results.
            JourneyType.ONE_WAY -> {
                fragment.highlightOnward()
                model.setSearchState(CalendarSelectionState.ONWARD)
                fragment.binding.returnTripLayout.visibility = View.GONE
                fragment.binding.containerToDate.visibility = View.GONE;
                fragment.binding.imgTripType.setImageResource(R.drawable.arrows_new)
                fragment.binding.imgFlight.visibility = View.GONE;
                fragment.journeyType = it
                return
            }
            else -> {}
        }
        fragment.binding.returnTripLayout.visibility = View.VISIBLE
        fragment.binding.containerToDate.visibility = View.VISIBLE;
        fragment.binding.imgTripType.setImageResource(R.drawable.arrows_new)
        fragment.binding.imgFlight.visibility = View.GONE;
        // Runs for each non-one-way value, even when the type has not changed.
        fragment.resetReturnDate()
        // Checked before the assignment below; for example, ONE_WAY followed by another type
        // fetches once, and the same type emitted twice fetches only the first time.
        if (fragment.journeyType != it) {
            fragment.getFlightResults()
        }
        fragment.journeyType = it
    }
}
