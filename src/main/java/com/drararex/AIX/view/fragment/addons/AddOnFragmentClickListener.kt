/*
 * Runs when the user proceeds from the add-ons screen toward seat selection, reading state from
 * the AddOnFragment's view models and CMS repository. It stops with a snackbar unless the first
 * detailed passenger has a first name. Otherwise it logs an analytics event and launches loyalty
 * calls for each passenger with a loyalty slab name. Finally it either starts a free-SSR request
 * for a matching promo or navigates to the seat fragment.
 */
package com.drararex.AIX.view.fragment.addons

import android.view.View
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class AddOnFragmentClickListener(private val addOnFragment: AddOnFragment):
    View.OnClickListener {
    /**
     * Resets the search state to ONWARD on every click, before any validation, so it is set even
     * when the method returns early.
     */
    override fun onClick(view: View?) {
        addOnFragment.searchFlightViewModel.setSearchState(CalendarSelectionState.ONWARD)
        val guestData: ArrayList<PassengerDetails> =
            addOnFragment.bookingViewModel.detailedPassengers.value as ArrayList<PassengerDetails>
        var firstGuest: PassengerDetails? = null

        if (guestData.isNotEmpty()) {
            firstGuest = guestData[0]
        }

        // Only the first passenger is checked. An empty list or a first passenger with a null or
        // empty first name both stop the flow here.
        if (firstGuest == null || firstGuest.firstName.isNullOrEmpty()) {
            Utils.showSnackbar(
                addOnFragment.requireActivity(),
                "Please select guest in Primary Contact"
            )
            return
        }

        AnalyticsUtils.prepareAnalyticsParams(
            addOnFragment.requireActivity(),
            AAIAppHelper.fb_proceed_to_seatSelection_section,
            AnalyticsUtils.fetchAnalyticsBundle(addOnFragment.requireActivity(), addOnFragment.javaClass, 1)
        )

        val root =
            addOnFragment.cmsRepository.aemFlightSearch.items.root.items.responsivegrid.items.flight_search.campaignModel
        val promoFreeSsrCodes =
            addOnFragment.cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.freeSSRCodes

        // A missing SSR response, data or journey list counts as zero, which falls to the else
        // branch.
        val journeySsrs = addOnFragment.addOnsViewModel.allSsrs?.data?.journeySsrs?.size ?: 0
        // With exactly two journey SSR entries, each loyalty passenger gets both a registration
        // call and a slab call. Any other count, including zero, gets only the registration call.
        if (journeySsrs == 2) {
            addOnFragment.bookingViewModel.detailedPassengers.value?.forEach { pax ->
                if (pax.loyaltySlabName != "") {
                    // Each call runs in its own MainScope coroutine and is not awaited, so the
                    // branching and navigation below continue at once.
                    MainScope().launch {
                        addOnFragment.bookingNewViewModel.getRegisterLoyaltyInfo(
                            addOnFragment.nfccDeviceId,
                            pax
                        )
                    }
                }
            }
            addOnFragment.bookingViewModel.detailedPassengers.value?.forEach { pax ->
                if (pax.loyaltySlabName != "") {
                    MainScope().launch {
                        addOnFragment.bookingNewViewModel.paxLoyaltySlab(
                            addOnFragment.nfccDeviceId,
                            pax
                        )
                    }
                }
            }
        } else {
            addOnFragment.bookingViewModel.detailedPassengers.value?.forEach { pax ->
                if (pax.loyaltySlabName != "") {
                    MainScope().launch {
                        addOnFragment.bookingNewViewModel.getRegisterLoyaltyInfo(
                            addOnFragment.nfccDeviceId,
                            pax
                        )
                    }
                }
            }
        }

        // Both codes must match and be non-empty. orEmpty turns a null CMS promocode into "",
        // which can never equal a non-empty OFFER_CODE.
        if (AAIAppHelper.OFFER_CODE.isNotEmpty() && AAIAppHelper.OFFER_CODE == root.promocode.orEmpty()) {
            if (promoFreeSsrCodes.isNotEmpty()) {
                // Picks the first free-SSR entry whose promoCode equals the promotion code on the
                // current fare. The result is null when none matches.
                val ssrCodeModel = promoFreeSsrCodes.find { passenger ->  // Use find to get the first match
                    passenger.promoCode == addOnFragment.bookingViewModel.fareBreakupAndState.value?.data?.typeOfSale?.promotionCode
                }

                // Check if ssrCodeModel is not null and promoCode is valid, then check vaccinationStatus
                if (ssrCodeModel?.promoCode.isNullOrEmpty().not() && addOnFragment.bookingViewModel.fareBreakupAndState.value?.data?.vaccinationStatus == false) {
                    // Free SSR is requested only for a matched, non-empty promo code when
                    // vaccinationStatus is exactly false. This branch performs no navigation in
                    // this method.
                    GlobalScope.launch {
                        addOnFragment.freeSsr(ssrCodeModel)
                    }
                } else {
                    // Every path not ending in the free-SSR request or an early return reaches the
                    // seat fragment.
                    addOnFragment.findNavController().navigate(R.id.seatFragment)
                }
            } else {
                addOnFragment.findNavController().navigate(R.id.seatFragment)
            }
        } else {
            addOnFragment.findNavController().navigate(R.id.seatFragment)
        }
    }
}
