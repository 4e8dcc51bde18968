/*
 * Builds the check-in add-on screen's porter banner and sends the user's freshly chosen add-ons to
 * the server. registerSSrsBundlesToServer turns each fresh add-on from addonService into a KeyX
 * entry and awaits the booking view model's result. displayFlyPorter reads the merged available
 * add-ons for addonService.selectedJourneyKey, groups them by SSR code prefix and sets the
 * visibility and content of the porter cards on the binding. Both methods read the shared
 * addonService, so it has to be assigned before either is called.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.view.View
import androidx.fragment.app.Fragment
import coil.load
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.addons.AddOn
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.AvailMultiSSRSsrs
import com.drararex.AIX.model.entity.addons.KeyX
import com.drararex.AIX.model.entity.addons.Ssrs
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter

/**
 * Registers itself as the click listener for the banner adapter and both baggage weight adapters.
 */
class CheckInAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    /**
     * Read by both methods below; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var addonService :AddOnSelectionService

    /**
     * Suspends until the deferred returned by bookingViewModel.addOn completes. It calls
     * requireContext, so the fragment must be attached, or it throws IllegalStateException.
     */
    suspend fun registerSSrsBundlesToServer() : Resource<AddOnResponse> {
        val addonsList = ArrayList<KeyX>()

        // Each fresh add-on becomes one key with the "ADD" action and the same fixed values. An
        // empty fresh list still sends a request, with an empty key list.
        for (i in addonService.getFreshAddonsList()){
            addonsList.add(KeyX(1,
                "",
                "ADD",
                i))
        }
        val ssrs = Ssrs(Utils.getString(requireContext(), "CurrencyCode").toString(),
            false,
            addonsList)

        // The first list is left empty, so the request carries only the SSR keys built above.
        val addOn = AddOn(arrayListOf(),ssrs)

        val wrapper = AddOnRequestWrapper(addOn,addOnsViewModel.navToken)
        return bookingViewModel.addOn(wrapper).await()

    }



    /**
     * Shows or hides the front and back porter layouts for the selected journey. It fills the
     * banner and the add or remove button only when porter codes are present.
     */
    private fun displayFlyPorter() {

        val mergedJourneyAddons = addOnsViewModel.availMergedAddOns

        // A null merged map or a missing journey key yields null here, which falls through to the
        // outer else branch and hides both layouts.
        val possiblePorterAddOns = mergedJourneyAddons?.multiSSRSsrList?.get(addonService.selectedJourneyKey)
        if (possiblePorterAddOns!=null && possiblePorterAddOns.isNotEmpty()){
            // Collects codes starting with "FPD". For example, ["FPD1", "FPA2", "XBAG"] gives
            // ["FPD1"] here.
            val destinationFlyPorterAddOns = ArrayList<AvailMultiSSRSsrs>()
            possiblePorterAddOns.forEach {
                if (
                    it.multiSsr.ssrCode.startsWith("FPDB")
                    || it.multiSsr.ssrCode.startsWith("FPD")
                    ){
                    destinationFlyPorterAddOns.add(it)
                }
            }

            // Collects codes starting with "FPA". For the same example, this gives ["FPA2"], and
            // "XBAG" lands in neither list.
            val originFlyPorterAddOns = ArrayList<AvailMultiSSRSsrs>()
            possiblePorterAddOns.forEach {
                if (
                    it.multiSsr.ssrCode.startsWith("FPAA")
                    || it.multiSsr.ssrCode.startsWith("FPA")
                    ){
                    originFlyPorterAddOns.add(it)
                }
            }


            // The banner always comes from the first add-on of the journey, whatever its prefix.
            val toShowAddOn = possiblePorterAddOns[0]

            val displayDestinationFlyPorter : Boolean
            var displayOriginFlyPorter = false

            val arrivalCards = toShowAddOn.multiSsrCard.arrivalCards
            val departureCards = toShowAddOn.multiSsrCard.departureCards


            // The "FPD" list drives the Origin views and the "FPA" list drives the Dest views.
            // With only ["FPA1"], containerOrigin is hidden and layoverInfoOrigin is shown, while
            // containerDest is shown.
            if (destinationFlyPorterAddOns.isEmpty()){
                binding.porterBackCard.containerOrigin.visibility = View.GONE
                binding.porterBackCard.layoverInfoOrigin.visibility = View.VISIBLE
                displayOriginFlyPorter = false
            } else {
                binding.porterBackCard.containerOrigin.visibility = View.VISIBLE
                binding.porterBackCard.layoverInfoOrigin.visibility = View.GONE
                displayOriginFlyPorter = true
            }

            if (originFlyPorterAddOns.isEmpty()){
                binding.porterBackCard.containerDest.visibility = View.GONE
                binding.porterBackCard.layoverInfoDest.visibility = View.VISIBLE
                displayDestinationFlyPorter = false
            } else {
                binding.porterBackCard.containerDest.visibility = View.VISIBLE
                binding.porterBackCard.layoverInfoDest.visibility = View.GONE
                displayDestinationFlyPorter = true
            }

            // the porter cards are shown when either side offers a porter add-on
            if (displayOriginFlyPorter || displayDestinationFlyPorter){
                //init layout
                binding.porterFrontLayout.visibility = View.VISIBLE
                binding.porterBackLayout.visibility = View.VISIBLE

                // Banner text and image come from the first add-on's multiSsrCard, not from either
                // grouped list.
                val multiCard = toShowAddOn.multiSsrCard
                binding.porterFrontCard.txtBannerTitle.text = multiCard.bannerTitle
                binding.porterFrontCard.txtBannerDesc.text = multiCard.bannerDesc
                // Coil fits the image to the view and shows img_error if loading fails.
                binding.porterFrontCard.imgPackage.load(Utils.aemImageUrl(multiCard.bannerImage)) {
                    scale(Scale.FIT)
                    error(R.drawable.img_error)
                }


                // The journey counts as selected if it has an entry in either the origin or the
                // destination map.
                val selectedAddOn = addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]

                val selectedAddOn2 = addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]

                // With no entry in either map, only the add button is shown; otherwise only the
                // remove button is shown.
                if (selectedAddOn==null && selectedAddOn2==null){
                    binding.porterFrontCard.btnAddPkg.visibility = View.VISIBLE
                    binding.porterFrontCard.btnRemovePkg.visibility = View.GONE
                } else {
                    binding.porterFrontCard.btnAddPkg.visibility = View.GONE
                    binding.porterFrontCard.btnRemovePkg.visibility = View.VISIBLE
                }

            } else {
                // Reached when the journey has add-ons but none of their codes start with "FPD" or
                // "FPA".
                binding.porterFrontLayout.visibility = View.GONE
                binding.porterBackLayout.visibility = View.GONE
            }

        } else {
            // Reached when the journey's list is null or empty.
            binding.porterFrontLayout.visibility = View.GONE
            binding.porterBackLayout.visibility = View.GONE
        }
    }




}
