/*
 * Reacts to journey-type changes by showing or hiding the return-trip and to-date views, then
 * records the new type on the fragment. One-way highlights the onward side and sets the search
 * state to ONWARD. Any other value, null included, shows the return views and resets the return
 * date.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View
import androidx.lifecycle.Observer
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.viewModel.SearchFlightViewModel

class JourneyTypeObserver<T>(
        private val viewModel: SearchFlightViewModel,
        private val fragment: ChangeFlightFragment
) : Observer<JourneyType> {

    override fun onChanged(journeyType: JourneyType?) {
        when (journeyType) {
            JourneyType.ONE_WAY -> {
                fragment.highlightOnward()
                viewModel.setSearchState(CalendarSelectionState.ONWARD)
                fragment.binding.returnTripLayout.visibility = View.GONE
                fragment.binding.containerToDate.visibility = View.GONE
                fragment.binding.imgTripType.setImageResource(R.drawable.arrows_new)
                fragment.binding.imgFlight.visibility = View.GONE
                fragment.journeyType = journeyType
            }
            else -> {
                fragment.binding.returnTripLayout.visibility = View.VISIBLE
                fragment.binding.containerToDate.visibility = View.VISIBLE
                fragment.binding.imgTripType.setImageResource(R.drawable.arrows_new)
                fragment.binding.imgFlight.visibility = View.GONE
                fragment.resetReturnDate()

                // This check runs before the next line overwrites fragment.journeyType, so a
                // refetch happens only on a real change: ROUND_TRIP twice fetches once. The
                // one-way branch never refetches.
                if (fragment.journeyType != journeyType)
                    fragment.getFlightResults()

                // A null type is stored as ROUND_TRIP, which keeps the fragment's field non-null.
                fragment.journeyType = journeyType ?: JourneyType.ROUND_TRIP
            }
        }
    }
}
