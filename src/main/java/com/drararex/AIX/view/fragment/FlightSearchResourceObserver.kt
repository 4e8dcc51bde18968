/*
 * Turns each flight search response state into updates of the fragment's progress bar, no-flight
 * views, fare container and result list. Both fares in the view model are set to 0.0 before the
 * status is examined, on every emission. On success the response goes to the fragment to prepare,
 * and any promo validity is passed on. The view model's calendar search state then picks which
 * results entry decides whether fares or the no-flight views show. Errors and loading both clear
 * the adapter's data and selection; a CODE status only hides the progress bar and, for 401, opens
 * the session time-out dialog.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.drararex.AIX.model.entity.SimpleAvailResponseEntity
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.SearchFlightViewModel

/**
 * Keeps the view model whose fares it resets, and the fragment whose binding, adapter, search
 * state and activity it reads and changes.
 */
class FlightSearchResourceObserver<T>(
    private val model: SearchFlightViewModel,
    private val fragment: FlightSearchFragment
) : Observer<Resource<SimpleAvailResponseEntity>> {
    //This method is called onChanged call back when the flight search response is processed
    override fun onChanged(it: Resource<SimpleAvailResponseEntity>) {
        // Reset first so a new response, error or loading state never shows a total from a flight
        // picked in the earlier list; OnwardFareObserver and ReturnFareObserver write these same
        // setters when a selection changes.
        model.setReturnFare(0.0);
        model.setOnwardFare(0.0);
        when (it.status) {
            Status.SUCCESS -> {
                // Use case to handle response success
                fragment.binding.progressBar.visibility = View.GONE;
                // The fragment gets the whole response before the checks below, which read
                // it.data.data.results directly rather than anything the fragment prepared.
                fragment.prepareFlightSearchData(it.data!!)
                if(it.data!=null && it.data.promoDetails!=null){
                    // promoDetails is forwarded only when present; a response without it leaves
                    // the fragment's promo state as it was.
                    fragment.setPromoCodeValid(it.data.promoDetails.isvalid)
                }
                // ONWARD looks at results[0] and any other state looks at results[1]; for example,
                // a response with one results entry shows fares while ONWARD but the no-flight
                // views otherwise, since size>1 fails.
                if(fragment.searchFlightViewModel.searchState.value== CalendarSelectionState.ONWARD){
                    // The && chain short-circuits, so results[0] is read only when results is
                    // non-null and non-empty, and its trips must hold at least one item for the
                    // fare container to show.
                    if(it.data.data.results!=null && it.data.data.results.size>0 && it.data.data.results[0].trips!=null && it.data.data.results[0].trips.size>0){
                        fragment.binding.noFlightImg.visibility = View.GONE;
                        fragment.binding.txtNoFlights.visibility = View.GONE;
                        fragment.binding.txtChangeFilters.visibility = View.GONE;
                        fragment.binding.faresContainer.visibility = View.VISIBLE;
                    }else{
                        fragment.binding.noFlightImg.visibility = View.VISIBLE;
                        fragment.binding.txtChangeFilters.visibility = View.VISIBLE;
                        fragment.binding.faresContainer.visibility = View.GONE;
                    }
                }else{
                    // Needs at least two results entries; index 1 is read only after size>1
                    // passes.
                    if(it.data.data.results!=null && it.data.data.results.size>1 && it.data.data.results[1].trips!=null && it.data.data.results[1].trips.size>0){
                        fragment.binding.noFlightImg.visibility = View.GONE;
                        fragment.binding.txtNoFlights.visibility = View.GONE;
                        fragment.binding.txtChangeFilters.visibility = View.GONE;
                        fragment.binding.faresContainer.visibility = View.VISIBLE;
                    }else{
                        fragment.binding.noFlightImg.visibility = View.VISIBLE;
                        fragment.binding.txtChangeFilters.visibility = View.VISIBLE;
                        fragment.binding.faresContainer.visibility = View.GONE;
                    }
                }
                // Selection is cleared and the adapter redrawn after the visibility change, so no
                // row stays marked from the earlier data.
                fragment.flightSearchAdapter.resetDataSelected()
                fragment.flightSearchAdapter.notifyDataSetChanged()
            }
            Status.ERROR -> {
                // Both the selection and the data are cleared, so no flights from an earlier
                // search remain behind the no-flight views.
                fragment.flightSearchAdapter.resetDataSelected()
                fragment.flightSearchAdapter.clearData()
                fragment.binding.progressBar.visibility = View.GONE;
                fragment.binding.noFlightImg.visibility = View.VISIBLE;
                fragment.binding.txtChangeFilters.visibility = View.VISIBLE;
                fragment.binding.faresContainer.visibility = View.GONE;
            }
            Status.LOADING -> {
                // use case to required handle during loading
                fragment.flightSearchAdapter.resetDataSelected()
                fragment.flightSearchAdapter.clearData()
                fragment.binding.progressBar.visibility = View.VISIBLE;
                fragment.binding.noFlightImg.visibility = View.GONE;
                fragment.binding.txtChangeFilters.visibility = View.GONE;
            }
            // CODE carries a status number in it.code; only 401 opens the dialog, and every other
            // code just hides the progress bar and leaves the list as it was.
            Status.CODE -> {
                fragment.binding.progressBar.visibility = View.GONE;
                if (it.code == 401) {
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached to an activity.
                    Utils.sessionTimeOutDialog(fragment.requireActivity())
                }
            }
        }
    }
}
