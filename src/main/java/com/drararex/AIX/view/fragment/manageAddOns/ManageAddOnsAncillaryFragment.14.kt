package com.drararex.AIX.view.fragment.manageAddOns

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import coil.load
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter

class ManageAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    lateinit var addonService: AddOnSelectionService

    // Shows the fly-porter banner for the selected journey, or hides it when no porter SSRs are offered
    private fun displayFlyPorter() {
        val newoneTonewoneMerged = addOnsViewModel.availMergedAddOns
        val newoneTonewoneMulitmerged =
            newoneTonewoneMerged?.multiSSRSsrList?.get(addonService.selectedJourneyKey)
        var showLayout = false
        // Null covers both missing merged add-ons and no entry for the selected journey key;
        // either way both porter layouts are hidden.
        if (newoneTonewoneMulitmerged.isNullOrEmpty()) {
            binding.porterFrontLayout.visibility = GONE
            binding.porterBackLayout.visibility = GONE
            return
        }

        val departureCards =
            newoneTonewoneMulitmerged.filter { it.multiSsr.ssrCode.startsWith("FPDB") || it.multiSsr.ssrCode.startsWith("FPD") }
        val arrivalCards =
            newoneTonewoneMulitmerged.filter { it.multiSsr.ssrCode.startsWith("FPAA") || it.multiSsr.ssrCode.startsWith("FPA") }
        // The list is known to be non-empty here, so index 0 exists; banner text and image come
        // from this first entry only.
        val firstItem = newoneTonewoneMulitmerged[0]
        val arrivalCardDetails = firstItem.multiSsrCard.arrivalCards
        val departureCardData = firstItem.multiSsrCard.departureCards

        // Each side shows either its porter cards or the layover info, never both.
        if (departureCards.isNullOrEmpty()){
            binding.porterBackCard.containerOrigin.visibility = GONE
            binding.porterBackCard.layoverInfoOrigin.visibility = VISIBLE
        } else {
            binding.porterBackCard.containerOrigin.visibility = VISIBLE
            binding.porterBackCard.layoverInfoOrigin.visibility = GONE
            showLayout = true
        }
        if (arrivalCards.isNullOrEmpty()){
            binding.porterBackCard.containerDest.visibility = GONE
            binding.porterBackCard.layoverInfoDest.visibility = VISIBLE
        } else {
            binding.porterBackCard.containerDest.visibility = VISIBLE
            binding.porterBackCard.layoverInfoDest.visibility = GONE
            showLayout = true
        }

        // The banner is shown when at least one of departure or arrival has porter SSRs.
        if (!showLayout){
            binding.porterFrontLayout.visibility = GONE
            binding.porterBackLayout.visibility = GONE
        } else {
            binding.porterFrontLayout.visibility = VISIBLE
            binding.porterBackLayout.visibility = VISIBLE

            binding.porterFrontCard.txtBannerTitle.text = firstItem.multiSsrCard.bannerTitle
            binding.porterFrontCard.txtBannerDesc.text = firstItem.multiSsrCard.bannerDesc
            binding.porterFrontCard.imgInfo.visibility = VISIBLE

            binding.porterFrontCard.imgPackage.load(Utils.aemImageUrl(firstItem.multiSsrCard.bannerImage)) {
                scale(Scale.FIT)
                // A failed image load shows the error drawable instead of leaving the view empty.
                error(R.drawable.img_error)
            }

            val flyPorterAdded = addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]
            val flyPorterAddedDest = addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]
            val newoneTonewoneMergedResources = checkInViewModel.withPnrData.value
            if (newoneTonewoneMergedResources != null) {
                newoneTonewoneMergedResources.data?.data?.let {
                    it.journeys?.forEach { journeys ->
                        journeys.segments.forEachIndexed { _, segments ->
                            segments.passengerSegment.values.forEach { passengers ->
                                val passengerKey = passengers.passengerKey
                                val ssrs = passengers.ssrs
                                ssrs.forEach { ssr ->
                                    val ssrCode = ssr.ssrCode
                                }
                            }
                        }
                    }
                }
            }
            // Add shows only when neither an origin nor a destination porter selection exists for
            // this journey; a selection on either side switches to Remove.
            if (flyPorterAdded == null && flyPorterAddedDest == null) {
                binding.porterFrontCard.btnAddPkg.visibility = VISIBLE
                binding.porterFrontCard.btnRemovePkg.visibility = GONE
            } else {
                binding.porterFrontCard.btnAddPkg.visibility = GONE
                binding.porterFrontCard.btnRemovePkg.visibility = VISIBLE
            }

            // open the fly-porter info page
            binding.porterFrontCard.imgInfo.setOnClickListener {
                // The fly-porter flag and web URL are set before navigating, so the destination
                // screen reads them on open.
                AAIAppHelper.setIsFlyPorter(true)
                homeViewModel.webUrl =  AAIAppHelper.cmsBaseUrl + AAIAppHelper.FLYPORT_WEB_URL
                homeViewModel.webViewTitle = getString(R.string.fly_port)
                findNavController().navigate(R.id.multiCardUrlFragment)
            }

        }
    }
}
