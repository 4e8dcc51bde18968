package com.drararex.AIX.view.fragment.addons

import androidx.fragment.app.Fragment
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.model.entity.addons.AddOn
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.KeyX
import com.drararex.AIX.model.entity.addons.Ssrs
import com.drararex.AIX.model.entity.shoppingCart.AbandonedSSrsTable
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter

class AddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    // Builds the add-on selection, registers the SSR bundles with the server and returns the response.
    suspend fun registerSSrsBundlesToServer(): Resource<AddOnResponse> {
        // Shrinks addonService.freshAddonsList in place and appends to key, so both changes remain
        // after the call.
        fun getSSrs(key: MutableList<KeyX>): Ssrs {
            // filter out the addons that are already in existing carts
            // check if the flow is from shopping cart and have existing bundles

            if (AppState.navFlow == NavigationFlow.SHOPPING_CART && bookingViewModel.initiateCart.value != null) {
                val addonsExistingCartAddOnIds = addOnsViewModel.availMergedAddOns?.bannerSsrList?.get(
                    addonService.selectedJourneyKey
                )

                addonsExistingCartAddOnIds?.forEach { obj ->
                    addonService.freshAddonsList.find { d ->
                        obj.bannerSsr.passengersAvailability?.get(
                            addonService.selectedPassenger.passengerKey
                        )?.ssrKey == d
                    }?.also { ssr ->
                        addonService.freshAddonsList.removeAll { ad -> ad == ssr }
                    }
                }

            }
            // Each remaining key is sent as one ADD unit and also saved to the abandoned-SSR
            // table.
            addonService.freshAddonsList.forEach {
                key.add(KeyX(1, "", "ADD", it))

                // This local shadows the outer addonService for the rest of this lambda, so it
                // names the table row here, not the service.
                var addonService = AbandonedSSrsTable("1","", "ADD", it)
                abandonedCartViewModel.insertSSrsDetails(addonService)
            }
            val currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString()
            val ssr = Ssrs(currencyCode,false, key)
            return ssr
        }


        val key: MutableList<KeyX> = ArrayList()
        val ssrs = getSSrs(key)
        val ref_ssrList = ArrayList<Any>()
        val request = AddOn( ref_ssrList, ssrs)
        // A missing navigation token still sends the request, with an empty token.
        val nToken = searchFlightViewModel.navToken.value?:""
        val addonRequest = AddOnRequestWrapper(request, nToken)
        val response = bookingViewModel.addOn(addonRequest)

        return response.await()
 
    }
}
