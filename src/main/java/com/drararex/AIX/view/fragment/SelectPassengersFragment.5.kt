/*
 * Shows a booking's record locator and route from the PNR data held by checkInViewModel and builds
 * requests for add-on SSR availability and booking state. setUpView reads that PNR resource, fills
 * the binding views and passes the locator to manageViewModel. bookingInState reads the same
 * resource for its anonymous token.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequest
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.TripInfo
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.checkIn.CheckInPassDetailAdapter

class SelectPassengersFragment : Fragment(), CheckInPassDetailAdapter.OnItemClickListener {

    /**
     * Being lateinit, reading this before it is assigned throws, and setUpView reads its
     * passengerList.
     */
    private lateinit var checkInService: CheckInService

    /**
     * Starts at 0, so an empty passenger list already matches it in setUpView.
     */
    private var count: Int = 0

    private fun getSsrsAvailability() {
        // Marks the "SSR_AVAIL" entry as loading before the fetch is started.
        addOnsViewModel.updateAddOnsLoading("SSR_AVAIL", Status.LOADING)

        val passKeys = addOnsViewModel.computeAllPaskeys()
        // The trip info list is always empty, so the request carries only the passenger keys.
        val tripInfo = listOf<TripInfo>()
        val ssrAvailRequest = SSRsAvailabilityRequest(passKeys, tripInfo)
        Utils.write("pass key = $ssrAvailRequest")
        val ssrAvailRequestWrapper =
            SSRsAvailabilityRequestWrapper(ssrAvailRequest, addOnsViewModel.getNavToken())

        addOnsViewModel.fetchSsrsKeys(ssrAvailRequestWrapper)
    }

    private fun bookingInState() {
        // An unchecked cast; with no value set, pnrData is null and the token below is null.
        val pnrData = checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?
        val anonymousToken = pnrData?.data?.run {
            anonymousToken
        }
        // A null token becomes the text "null" here.
        val token = anonymousToken.toString()
        manageViewModel.bookingInState(token)
    }

    // Fills the PNR and trip route views from the PNR data.
    private fun setUpView() {
        manageViewModel.setCurrentDestination(false)
        val pnrData = checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?

        val pnr = pnrData?.data?.data?.recordLocator
        // show the pnr
        binding.txtPnr.text = pnrData?.data?.data?.recordLocator
        // get origin from the pnr data
        binding.textOneWayFrom.text = pnrData?.data?.data?.journeys?.get(0)?.designator?.origin ?: ""
        // get destination from the pnr data
        binding.textOneWayTo.text = pnrData?.data?.data?.journeys?.get(0)?.designator?.destination ?: ""
        // A missing journeys list counts as zero journeys.
        val journeySize = pnrData?.data?.data?.journeys?.size ?: 0
        // Check if the journeys are for round trip
        if (journeySize == 2) {
            // Journey index 1 is read only when there are exactly two journeys.
            binding.textReturnTripFrom.text = pnrData?.data?.data?.journeys?.get(1)?.designator?.origin ?: ""
            binding.textReturnTripTo.text = pnrData?.data?.data?.journeys?.get(1)?.designator?.destination ?: ""
        }
        // check pnr value not null or ""
        if (pnr != null)
            // The locator is passed on only when it is non-null and non-empty.
            if (pnr.isNotEmpty()) {
                manageViewModel.setPNR(pnr)
            }
        // hide the return trip layout unless the journey is a round trip
        if (checkInViewModel.journeyType != JourneyType.ROUND_TRIP) {
            // This check uses journeyType, not the journey count above.
            binding.returnTripLayout.visibility = View.GONE
        }
        // For example, with 3 passengers and count 3, the button is disabled and its text turns
        // black.
        if (count == checkInService.passengerList.size) {
            binding.checkFlightDetails.isEnabled = false
            binding.checkFlightDetails.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        }
    }

}
