package com.drararex.AIX.view.fragment.addons

import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.ContextCompat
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

class AddOnsAncillaryFragment : Fragment(),
    AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    /**
     * Must be assigned before setupFlyPorter runs, or the first access throws.
     */
    private lateinit var addonService: AddOnSelectionService

    /**
     * Builds the porter flip cards for the selected journey key. Each side is shown only when SSRs
     * exist for it, and the whole feature is hidden when neither side has any.
     */
    private fun setupFlyPorter() {
        val availMultiSSRSsrs = addOnsViewModel.getAvailMergedAddOns()
            ?.multiSSRSsrList?.get(addonService.getSelectedJourneyKey())

            // Covers a missing merged add-ons object, a missing journey key and an empty list
            // alike.
            if (availMultiSSRSsrs.isNullOrEmpty()) {
                binding.porterFrontLayout.visibility = View.GONE
                binding.porterBackLayout.visibility = View.GONE
                return
            }

            // The departure side uses ssrCodes starting with "FPD" and the arrival side uses
            // "FPA". Codes with neither prefix are ignored by both sides.
            val multiSsrDepartureList = availMultiSSRSsrs.filter { it.multiSsr.ssrCode.startsWith("FPD") }
            val multiSsrArrivalList = availMultiSSRSsrs.filter { it.multiSsr.ssrCode.startsWith("FPA") }

            // Cards, banner text and image come from the first entry only. The early return above
            // guarantees the list is not empty here.
            val availMultiSSRSsr = availMultiSSRSsrs.first()
            val arrivalCards = availMultiSSRSsr.multiSsrCard.arrivalCards
            val departureCards = availMultiSSRSsr.multiSsrCard.departureCards

            var hasData = false
            when {
                multiSsrDepartureList.isEmpty() -> {
                    binding.porterBackCard.containerOrigin.visibility = View.GONE
                    binding.porterBackCard.layoverInfoOrigin.visibility = View.VISIBLE
                }

                else -> {
                    hasData = true
                    binding.porterBackCard.containerOrigin.visibility = View.VISIBLE
                    binding.porterBackCard.layoverInfoOrigin.visibility = View.GONE
                    val selectedOrigin = addonService.getSelectedAddOns()
                        .multiSsrOriginMap[addonService.getSelectedJourneyKey()]

                    // Shows 0 when nothing is selected or when the selected ssrCode matches no
                    // departure card's bssrCode.
                    val originCount = if (selectedOrigin != null) {
                        // numberOfBookings of the first card whose bssrCode matches selectedOrigin.ssrCode
                        departureCards
                            .find { it.bssrCode == selectedOrigin.ssrCode }
                            ?.numberOfBookings ?: 0
                    } else {
                        0
                    }
                    binding.porterBackCard.textPorterCountOrigin.text = "$originCount"
                    // The remove button is tinted orange while the count is above 0 and grey at 0.
                    binding.porterBackCard.btnPorterRemoveOrigin.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            if (originCount > 0) R.color.light_orange_FF6423 else R.color.gray
                        ), PorterDuff.Mode.SRC_IN
                    )
                    // The add icon turns grey at a count of 2, but btnPorterAddOrigin keeps its
                    // click listener.
                    binding.porterBackCard.btnPorterAddOrigin.setImageResource(if (originCount == 2) R.drawable.ic_add_gray else R.drawable.ic_add)
                    binding.porterBackCard.btnPorterRemoveOrigin.invalidate()
                    binding.porterBackCard.btnPorterAddOrigin.invalidate()
                }

            }
            when {
                multiSsrArrivalList.isEmpty() -> {
                    binding.porterBackCard.containerDest.visibility = View.GONE
                    binding.porterBackCard.layoverInfoDest.visibility = View.VISIBLE
                }

                else -> {
                    hasData = true
                    binding.porterBackCard.containerDest.visibility = View.VISIBLE
                    binding.porterBackCard.layoverInfoDest.visibility = View.GONE

                    val selectedDestination = addonService.getSelectedAddOns()
                        .multiSsrDestinationMap[addonService.getSelectedJourneyKey()]

                    val destCount = if (selectedDestination != null) {
                        // numberOfBookings of the first card whose bssrCode matches selectedDestination.ssrCode
                        arrivalCards
                            .find { it.bssrCode == selectedDestination.ssrCode }
                            ?.numberOfBookings ?: 0
                    } else {
                        0
                    }
                    binding.porterBackCard.textPorterCountDest.text = "$destCount"
                    binding.porterBackCard.btnPorterRemoveDest.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            if (destCount > 0) R.color.light_orange_FF6423 else R.color.gray
                        ), PorterDuff.Mode.SRC_IN
                    )
                    binding.porterBackCard.btnPorterAddDest.setImageResource(if (destCount == 2) R.drawable.ic_add_gray else R.drawable.ic_add)
                    binding.porterBackCard.btnPorterRemoveDest.invalidate()
                    binding.porterBackCard.btnPorterAddDest.invalidate()
                }
            }

            // Set when either the origin or the destination side has SSRs.
            if (hasData) {
                binding.porterFrontLayout.visibility = View.VISIBLE
                binding.porterBackLayout.visibility = View.VISIBLE
                // A missing journey leaves both station codes empty.
                val journey = addOnsViewModel.getSelectedJourney().value
                binding.porterBackCard.textOriginStationCode.text = journey?.designator?.origin ?: ""
                binding.porterBackCard.textDestStationCode.text = journey?.designator?.destination ?: ""
                binding.porterFrontCard.txtBannerTitle.text = availMultiSSRSsr.multiSsrCard.bannerTitle
                binding.porterFrontCard.txtBannerDesc.text = availMultiSSRSsr.multiSsrCard.bannerDesc
                binding.porterFrontCard.imgInfo.visibility = View.VISIBLE
                // The offer line is always cleared for this card.
                binding.porterFrontCard.txtBannerOffer.text = ""
                // Use Coil
                availMultiSSRSsr.multiSsrCard.bannerImage.also { imageUrl ->
                    binding.porterFrontCard.imgPackage.load(Utils.aemImageUrl(imageUrl)) {
                        scale(Scale.FIT)
                        error(R.drawable.img_error)
                    }
                }

                //first time setup
                val selectedOriginSlot = addonService.getSelectedAddOns()
                    .multiSsrOriginMap[addonService.getSelectedJourneyKey()]
                val selectedDestinationSlot = addonService.getSelectedAddOns()
                    .multiSsrDestinationMap[addonService.getSelectedJourneyKey()]
                // Either slot being selected switches the front card to its remove button.
                if (selectedOriginSlot!=null || selectedDestinationSlot != null) {
                    binding.porterFrontCard.btnAddPkg.visibility = View.GONE
                    binding.porterFrontCard.btnRemovePkg.visibility = View.VISIBLE
                } else {
                    binding.porterFrontCard.btnAddPkg.visibility = View.VISIBLE
                    binding.porterFrontCard.btnRemovePkg.visibility = View.GONE
                }
                // Add and Remove both flip from the front to the back. Confirm, below, swaps the
                // targets to flip back.
                binding.porterFrontCard.btnAddPkg.setOnClickListener {
                    front_anim.setTarget(binding.porterFrontLayout)
                    back_anim.setTarget(binding.porterBackLayout)
                    front_anim.start()
                    back_anim.start()
                }
                binding.porterFrontCard.imgInfo.setOnClickListener {
                    // The flag is set before navigating so the shared web view fragment knows
                    // which content it opens.
                    AAIAppHelper.setIsFlyPorter(true)
                    val url = AAIAppHelper.cmsBaseUrl + AAIAppHelper.FLYPORT_WEB_URL
                    homeViewModel.webUrl = url
                    homeViewModel.webViewTitle = getString(R.string.fly_port)
                    findNavController().navigate(R.id.multiCardUrlFragment)
                }

                binding.porterFrontCard.btnRemovePkg.setOnClickListener {
                    front_anim.setTarget(binding.porterFrontLayout)
                    back_anim.setTarget(binding.porterBackLayout)
                    front_anim.start()
                    back_anim.start()
                }
                binding.porterBackCard.btnConfirm.setOnClickListener {
                    front_anim.setTarget(binding.porterBackLayout)
                    back_anim.setTarget(binding.porterFrontLayout)
                    front_anim.start()
                    back_anim.start()
                }
                // Initial fare
                val targetPassengerList = addOnsViewModel.getPassengerDetails().value
                // textPrice is rewritten once per passenger, so the shown total is the last
                // passenger's sum of origin and destination prices. A null or empty list leaves
                // the previous text.
                targetPassengerList?.forEach { passengerDetail ->
                    var totalSeatFare = 0.0
                    passengerDetail.selectedAddons.multiSsrOriginMap.forEach { (s, ssr) ->
                        try {
                            // Segment-keyed entries outside the selected journey's segmentKeys are
                            // skipped. If getSelectedJourney throws, the trace is printed and the
                            // price is still added.
                            if (!addonService.getSelectedJourney().segmentKeys.contains(s)) {
                                return@forEach
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        totalSeatFare += ssr.price
                    }
                    passengerDetail.selectedAddons.multiSsrDestinationMap.forEach { (s, ssr) ->
                        try {
                            if (!addonService.getSelectedJourney().segmentKeys.contains(s)) {
                                return@forEach
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        totalSeatFare += ssr.price
                    }
                    binding.porterBackCard.textPrice.text = Utils.fareStringCreation(
                        requireContext(), totalSeatFare
                    )
                }
            } else {
                binding.porterFrontLayout.visibility = View.GONE
                binding.porterBackLayout.visibility = View.GONE
            }
            // These listeners are attached even when hasData is false. Each one reads the
            // selection at click time, so it always acts on the current state, not the state at
            // setup.
            binding.porterBackCard.btnPorterAddOrigin.setOnClickListener {
                val selectedOrigin = addonService.getSelectedAddOns()
                    .multiSsrOriginMap[addonService.getSelectedJourneyKey()]
                if (selectedOrigin != null) {
                    // Has a slot, remove current and add next
                    selectedOrigin.ssr?.let {
                        // The current selection is removed before the next card is looked up. If
                        // no card has the next numberOfBookings, nothing is re-added and the
                        // origin slot ends up empty.
                        addonService.removeSegmentOriginMultiSSRAddOn(it)
                    }
                    // Find the next ssrCode by increasing numberOfBookings
                    // Current numberOfBookings for this SSR
                    val currentBooked = departureCards
                        .find { it.bssrCode == selectedOrigin.ssrCode }
                        ?.numberOfBookings ?: 0
                    // Stepping is driven by numberOfBookings, not list order. For example, a
                    // selected code whose card has numberOfBookings 1 gives 2, and the SSR added
                    // is the FPD entry whose ssrCode equals that card's bssrCode.
                    val nextBooking = currentBooked + 1
                    // Find the bssrCode for the next numberOfBookings
                    val nextSsrCode = departureCards.find { it.numberOfBookings == nextBooking }?.bssrCode
                    val nextSsr = multiSsrDepartureList.find { it.multiSsr.ssrCode == nextSsrCode }
                    nextSsr?.let {
                        addonService.addSegmentOriginMultiSSRAddOn(it)
                    }
                } else {
                    // With no selection yet, adding starts from the card with numberOfBookings 1.
                    // Nothing is added if no such card or matching FPD SSR exists.
                    val firstSsr = multiSsrDepartureList.find { it.multiSsr.ssrCode == departureCards.find { it.numberOfBookings == 1 }?.bssrCode }
                    firstSsr?.let {
                        addonService.addSegmentOriginMultiSSRAddOn(it)
                    }
                }
            }
            // Does nothing when the slot has no selection.
            binding.porterBackCard.btnPorterRemoveOrigin.setOnClickListener {
                val selectedOrigin = addonService.getSelectedAddOns()
                    .multiSsrOriginMap[addonService.getSelectedJourneyKey()]
                if (selectedOrigin != null) {
                    selectedOrigin.ssr?.let {
                        addonService.removeSegmentOriginMultiSSRAddOn(it)
                    }
                    // Current numberOfBookings for this SSR
                    val currentBooked = departureCards
                        .find { it.bssrCode == selectedOrigin.ssrCode }
                        ?.numberOfBookings ?: 0
                    // From a count of 1, prevBooking is 0. Unless a card has numberOfBookings 0,
                    // nothing is re-added and the slot becomes unselected.
                    val prevBooking = currentBooked - 1
                    val prevSsrCode = departureCards.find { it.numberOfBookings == prevBooking }?.bssrCode
                    val prevSsr = multiSsrDepartureList.find { it.multiSsr.ssrCode == prevSsrCode }
                    prevSsr?.let {
                        addonService.addSegmentOriginMultiSSRAddOn(it)
                    }
                }

            }
            binding.porterBackCard.btnPorterAddDest.setOnClickListener {
                val selectedDestination = addonService.getSelectedAddOns()
                    .multiSsrDestinationMap[addonService.getSelectedJourneyKey()]
                if (selectedDestination != null) {
                    selectedDestination.ssr?.let {
                        addonService.removeSegmentDestinationMultiSSRAddOn(it)
                    }
                    // Current numberOfBookings for this SSR
                    val currentBooked = arrivalCards
                        .find { it.bssrCode == selectedDestination.ssrCode }
                        ?.numberOfBookings ?: 0
                    val nextBooking = currentBooked + 1
                    val nextSsrCode = arrivalCards.find { it.numberOfBookings == nextBooking }?.bssrCode
                    val nextSsr = multiSsrArrivalList.find { it.multiSsr.ssrCode == nextSsrCode }
                    nextSsr?.let {
                        addonService.addSegmentDestinationMultiSSRAddOn(it)
                    }
                } else {
                    val firstSsr = multiSsrArrivalList.find { it.multiSsr.ssrCode == arrivalCards.find { it.numberOfBookings == 1 }?.bssrCode }
                    firstSsr?.let {
                        addonService.addSegmentDestinationMultiSSRAddOn(it)
                    }
                }
            }
            binding.porterBackCard.btnPorterRemoveDest.setOnClickListener {
                val selectedDestination = addonService.getSelectedAddOns()
                    .multiSsrDestinationMap[addonService.getSelectedJourneyKey()]
                if (selectedDestination != null) {
                    selectedDestination.ssr?.let {
                        addonService.removeSegmentDestinationMultiSSRAddOn(it)
                    }
                    // Current numberOfBookings for this SSR
                    val currentBooked = arrivalCards
                        .find { it.bssrCode == selectedDestination.ssrCode }
                        ?.numberOfBookings ?: 0
                    val prevBooking = currentBooked - 1
                    val prevSsrCode = arrivalCards.find { it.numberOfBookings == prevBooking }?.bssrCode
                    val prevSsr = multiSsrArrivalList.find { it.multiSsr.ssrCode == prevSsrCode }
                    prevSsr?.let {
                        addonService.addSegmentDestinationMultiSSRAddOn(it)
                    }
                }
            }


    }
}
