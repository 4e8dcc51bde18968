package com.drararex.AIX.view.fragment.changeFlight

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SeatMapRequestEntity
import com.drararex.AIX.model.entity.addons.AddOn
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.KeyX
import com.drararex.AIX.model.entity.addons.Ssrs
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageWeightsAdapter

class ChangeFlightAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    ChangeFlightBaggageWeightsAdapter.OnItemClickListeners,
    ChangeFlightBaggageInternationalWeightsAdapter.OnItemClickListeners {

    private lateinit var addonService: AddOnSelectionService
    
    suspend fun registerSSrsBundlesToServer(): Resource<AddOnResponse> {
        val codeList = mutableListOf<KeyX>()
        addonService.freshAddonsList.forEach {
            // Each code in freshAddonsList is sent as one "ADD" entry. An empty list sends an
            // empty code list.
            codeList.add(KeyX(1, "", "ADD", it))
        }
        val ssrs =
            Ssrs(Utils.getString(requireContext(), "CurrencyCode").toString(), false, codeList)
        val addOn = AddOn(mutableListOf(), ssrs)
        val addonsRequest = AddOnRequestWrapper(addOn, checkInViewModel.navToken)
        // Suspends until the add-on call completes and returns its result.
        return bookingViewModel.addOn(addonsRequest).await()
    }


    fun fetchSeatMapResponse() {
        val journeyKey0 =
            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.journeyKey ?: ""
        fetchSeatMap(journeyKey0)
        val isRoundTrip: Boolean =
            searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP
        var journeyKey1 = ""
        // The return seat map is requested only for round trips. A missing journey key is still
        // requested as an empty string.
        if (isRoundTrip) {
            journeyKey1 =
                searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.journeyKey
                    ?: ""
            fetchSeatMap(journeyKey1)
        }
    }

    private fun fetchSeatMap(journeyKey: String) {
        checkInViewModel.fetchSeatMapForChangeFlightJourney(
            SeatMapRequestEntity(
                journeyKey,
                checkInViewModel.navToken
            )
        )
        Utils.write("SeatMapReq${journeyKey}${checkInViewModel.navToken}")

    }

    fun getModifiedFare(): Double {
        val newTotalAddonsPrice = this.getTotalAddonsPrice()
        // The first computed total is kept as the baseline; only the increase over it is charged
        if (changeFlightAddOnsViewModel.totalAddonsPrice == -1.0) {
            changeFlightAddOnsViewModel.totalAddonsPrice = newTotalAddonsPrice
        }
        val priceDifference = newTotalAddonsPrice - changeFlightAddOnsViewModel.totalAddonsPrice
        // The first call stores the baseline, so it always returns 0.0. With a baseline of 500.0,
        // a later total of 800.0 returns 300.0, and a total of 400.0 returns 0.0, because removing
        // add-ons never gives a credit.
        return if (priceDifference < 0) 0.0 else priceDifference
    }

    /**
     * Adds up every passenger's modified selections, seats and bundles for the selected journey
     * only. Entries keyed to other journeys or their legs are ignored.
     */
    private fun getTotalAddonsPrice(): Double {
        var price = 0.0
        changeFlightAddOnsViewModel.passengerDetails.value?.forEach {
            it.modifiedSelectedAddons.legSsrsMap.forEach { (key, value) ->
                if (addonService.selectedJourney.legKeys.contains(key)) {
                    value.forEach { ssr ->
                        price += ssr.price
                    }
                }
            }
            it.modifiedSelectedAddons.journeyBannerSsrsMap.forEach { (key, value) ->
                if (addonService.selectedJourney.journeyKey.contains(key)) {
                    value.forEach { ssr ->
                        price += ssr.price
                    }
                }
            }
            it.modifiedSelectedAddons.journeySsrsMap[addonService.selectedJourneyKey]?.forEach { ssr ->
                price += ssr.price
            }
            it.modifiedSelectedAddons.wheelchairMap[addonService.selectedJourneyKey]?.forEach { wheelchair ->
                wheelchair.price?.let { price += it }
            }
            it.modifiedSelectedAddons.bundlePackMap.forEach {
                // Only the first price entry under the selected journey is used, with its total
                // price and tax added together. A bundle with no pricing for that journey adds
                // 0.0.
                val bundlePrice = it.value?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.get(0)?.totalPrice ?: 0.0
                val bundleTax = it.value?.bundleDdata?.pricesByJourney?.get(addonService.selectedJourneyKey)?.prices?.get(0)?.taxTotal ?: 0.0
                price += bundlePrice + bundleTax
            }
            it.modifiedSelectedAddons.extraBaggage[addonService.selectedJourneyKey]?.let { ssr ->
                price += ssr.price
            }
            it.selectedSeats.forEach { seat ->
                if (seat.seatPrice != null && seat.journeyKey == addonService.selectedJourneyKey) {
                    seat.seatPrice?.let { seatPrice ->
                        price += seatPrice
                    }
                }
            }
            it.modifiedSelectedAddons.multiSsrOriginMap[addonService.selectedJourneyKey]?.let { ssr ->
                price += ssr.price
            }
            it.modifiedSelectedAddons.multiSsrDestinationMap[addonService.selectedJourneyKey]?.let { ssr ->
                price += ssr.price
            }
        }
        return price
    }

    override fun onRedirection(position: Int, option: String, title: String, link: String) {
        AAIAppHelper.setIsFlyPorter(true)
        // The link is relative to the CMS base URL.
        val url = AAIAppHelper.cmsBaseUrl + link
        homeViewModel.webUrl = url
        homeViewModel.webViewTitle = title
        findNavController().navigate(R.id.multiCardUrlFragment)
    }

}
