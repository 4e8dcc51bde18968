/*
 * BookingActivity obtains several view models scoped to itself and reads its navigation arguments.
 * Two customer fetch results are kept in companion fields that every instance shares. getSsrs
 * reads the selected onward and return flights from the flight search view model and builds one
 * Ssr with no items for each segment. enableDisableViewGroup walks a view tree depth-first and
 * sets the enabled flag on every descendant.
 */
package com.drararex.AIX.view.activity

import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.navArgs
import com.drararex.AIX.model.entity.Identifier
import com.drararex.AIX.model.entity.Item
import com.drararex.AIX.model.entity.Market
import com.drararex.AIX.model.entity.Ssr
import com.drararex.AIX.model.entity.loginSignup.CustomerFetchResponse
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.viewModel.AbandonedCartViewModel
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

class BookingActivity : AppCompatActivity() {

    /**
     * Each delegate creates its view model on first access and ties it to this activity, so the
     * same instance is returned again after a configuration change.
     */
    private val cmsRepository by viewModels<CmsRepository>()
    private val homeViewModel by viewModels<HomeViewModel>()
    private val searchFlightViewModel by viewModels<SearchFlightViewModel>()
    private val bookingViewModel by viewModels<BookingViewModel>()
    private val checkInViewModel by viewModels<CheckInViewModel>()
    private val manageViewModel by viewModels<ManageViewModel>()
    private val loginSignupViewModel by viewModels<LoginSignupViewModel>()
    private val abandonedCartViewModel by viewModels<AbandonedCartViewModel>()
    private val addOnsViewModel by viewModels<AddOnsViewModel>()

    /**
     * Args are parsed lazily from the activity's intent extras the first time this property is
     * read.
     */
    val args by navArgs<BookingActivityArgs>()

    /**
     * These fields live on the class, not an instance, so a value assigned here outlives any
     * single activity and stays null until something sets it.
     */
    companion object {
        @JvmStatic
        var customerFetch: Resource<CustomerFetchResponse>? = null

        @JvmStatic
        var fetchCustomerData:Resource<FetchCustomerResponseV3>? = null

    }

    /**
     * Builds one Ssr per segment, onward segments first. Example: a round trip with two onward
     * segments and one return segment gives three entries in that order. Any journey type other
     * than one way or round trip gives an empty list.
     */
    private fun getSsrs(): List<Ssr> {
        val ssrs = mutableListOf<Ssr>()
        val fData = searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.segments
        val rfData=searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.segments
        if (searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY) {
            // If the onward flight or its segments are missing, the !! throws a
            // NullPointerException; an empty segment list adds nothing.
            for (i in 0 until (fData?.size!!)) {
                val items = emptyList<Item>()
                // Market takes departure, destination, identifier, then origin, so the identifier
                // comes third, not last.
                val designator = Market(
                    fData[i].designator.departure,
                    fData[i].designator.destination,
                    Identifier(
                        fData[i].identifier.carrierCode,
                        fData[i].identifier.identifier
                    ),
                    fData[i].designator.origin
                )
                ssrs.add(Ssr(items, designator))
            }
        } else if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
            for (i in 0 until (fData?.size!!)) {
                val items = emptyList<Item>()
                val designator = Market(
                    fData[i].designator.departure,
                    fData[i].designator.destination,
                    Identifier(
                        fData[i].identifier.carrierCode,
                        fData[i].identifier.identifier
                    ),
                    fData[i].designator.origin
                )
                ssrs.add(Ssr(items, designator))
            }
            // The return segments are added after the loop over onward segments, which keeps each
            // direction's segments together.
            for (i in 0 until (rfData?.size!!)) {
                val items = emptyList<Item>()
                val designator = Market(
                    rfData[i].designator.departure,
                    rfData[i].designator.destination,
                    Identifier(
                        rfData[i].identifier.carrierCode,
                        rfData[i].identifier.identifier
                    ),
                    rfData[i].designator.origin
                )
                ssrs.add(Ssr(items, designator))
            }

        }
        return ssrs
    }

    /**
     * Only the descendants of viewGroup are changed; the root's own enabled state is left as it
     * was.
     */
    fun enableDisableViewGroup(viewGroup: ViewGroup, enabled: Boolean) {
        val childCount = viewGroup.childCount
        //this for loop allows us to travel through all the children
        for (i in 0 until childCount) {
            val view = viewGroup.getChildAt(i)
            // Each child is set before the method recurses into it, so a nested group ends up in
            // the same state as its children.
            view.isEnabled = enabled

            //finally, if the child is a viewgroup itself, then the same
            //procedure must be repeated with the child. Hence, recursion
            if (view is ViewGroup) {
                enableDisableViewGroup(view, enabled)
            }
        }
    }
}
