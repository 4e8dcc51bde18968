/*
 * Builds the fly-porter card on the check-in add-ons screen for the selected journey. It reads the
 * merged multi-SSR list stored under the selected journey key and splits it into departure SSRs
 * (code prefix "FPD") and arrival SSRs (prefix "FPA"). Each side gets a counter backed by the
 * booking counts on the first entry's departure and arrival cards. Selections live in
 * addonService.selectedAddOns, in origin and destination maps keyed by the selected journey key.
 * The buttons change those maps through the add and remove methods, and the drawing code reads
 * them back for counts, tints and the add/remove state, while the price is summed from
 * passengerDetails.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter

/**
 * Fragment that is also the click listener for the banner and the two baggage weight adapters;
 * setupFlyPorter uses the class's binding, view models and the front_anim and back_anim animators.
 */
class CheckInAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners, BaggageInternationalWeightsAdapter.OnItemClickListeners {

    /**
     * Supplies the selected journey, its key and the selected add-ons; it must be assigned before
     * setupFlyPorter runs, or the first access throws UninitializedPropertyAccessException.
     */
    private lateinit var addonService: AddOnSelectionService

    /**
     * Draws both faces of the porter card from the current selection and attaches every button
     * listener. The listeners only change the selection in addonService.
     */
    private fun setupFlyPorter() {
        (addOnsViewModel.availMergedAddOns?.multiSSRSsrList?.get(addonService.selectedJourneyKey)?.takeIf { it.isNotEmpty() })?.let { multiSSRSsrs->
            val multiSsrDepartureList = multiSSRSsrs.filter { it.multiSsr.ssrCode.startsWith("FPD") }
            val multiSsrArrivalList = multiSSRSsrs.filter { it.multiSsr.ssrCode.startsWith("FPA") }

            // Index 0 marks that the departure side is shown, index 1 the arrival side; either
            // being true makes the whole card visible.
            val cardStatus = arrayOf(
                false,
                false
            )

            // Cards are read only from the first entry, so every count lookup below assumes all
            // entries share the same card lists.
            val arrivalCards = multiSSRSsrs[0].multiSsrCard.arrivalCards
            val departureCards = multiSSRSsrs[0].multiSsrCard.departureCards

            // With no departure SSR the counter is hidden and the layover note is shown in its
            // place.
            if (multiSsrDepartureList.isEmpty()) {
                binding.porterBackCard.containerOrigin.isVisible = false
                binding.porterBackCard.layoverInfoOrigin.isVisible = true
            } else {
                cardStatus[0] = true
                binding.porterBackCard.containerOrigin.isVisible = true
                binding.porterBackCard.layoverInfoOrigin.isVisible = false
                // The count comes from the card whose bssrCode equals the selected origin ssrCode.
                // For example, if that card has numberOfBookings 2, the text shows "2". No
                // selection, or no matching card, gives 0.
                val count = addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]?.let {
                    departureCards.find { card->
                        card.bssrCode == it.ssrCode
                    }
                }?.numberOfBookings ?: 0
                binding.porterBackCard.textPorterCountOrigin.text = count.toString()
                // The remove icon is tinted red once something is selected and gray at 0.
                val tintColor = if (count > 0) R.color.red else R.color.gray
                binding.porterBackCard.btnPorterRemoveOrigin.setColorFilter(
                    ContextCompat.getColor(requireContext(), tintColor), PorterDuff.Mode.SRC_IN)

                // Only the icon turns gray at exactly 2; the add listener stays attached and
                // simply finds no next card if none exists.
                binding.porterBackCard.btnPorterAddOrigin.setImageResource(
                    if (count == 2) R.drawable.ic_add_gray
                    else R.drawable.ic_add)
                binding.porterBackCard.btnPorterRemoveOrigin.invalidate()
                binding.porterBackCard.btnPorterAddOrigin.invalidate()
            }
            // Mirrors the departure side, using the destination map and the arrival cards.
            if (multiSsrArrivalList.isEmpty()) {
                binding.porterBackCard.containerDest.isVisible = false
                binding.porterBackCard.layoverInfoDest.isVisible = true
            } else {
                cardStatus[1] = true
                binding.porterBackCard.containerDest.isVisible = true
                binding.porterBackCard.layoverInfoDest.isVisible = false
                val count = addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]?.let {
                    arrivalCards.find { card->
                        card.bssrCode == it.ssrCode
                    }
                }?.numberOfBookings ?: 0
                binding.porterBackCard.textPorterCountDest.text = count.toString()
                val tintColor = if (count > 0) R.color.red else R.color.gray
                binding.porterBackCard.btnPorterRemoveDest.setColorFilter(
                    ContextCompat.getColor(requireContext(), tintColor), PorterDuff.Mode.SRC_IN)

                binding.porterBackCard.btnPorterAddDest.setImageResource(
                    if (count == 2) R.drawable.ic_add_gray
                    else R.drawable.ic_add)
                binding.porterBackCard.btnPorterRemoveDest.invalidate()
                binding.porterBackCard.btnPorterAddDest.invalidate()
            }

            // If either side has SSRs, both layouts are made visible so the flip animation has a
            // front and a back.
            if (cardStatus.any {it}) {
                binding.porterFrontLayout.isVisible = true
                binding.porterBackLayout.isVisible = true

                // A null journey leaves the station codes blank.
                val journey: Journey? = addOnsViewModel.selectedJourney.value

                binding.porterBackCard.textOriginStationCode.text =
                    journey?.designator?.origin ?: ""
                binding.porterBackCard.textDestStationCode.text =
                    journey?.designator?.destination ?: ""


                // Banner title, description and image also come only from the first entry.
                binding.porterFrontCard.txtBannerTitle.text = multiSSRSsrs[0].multiSsrCard.bannerTitle
                binding.porterFrontCard.txtBannerDesc.text = multiSSRSsrs[0].multiSsrCard.bannerDesc
                binding.porterFrontCard.imgInfo.isVisible = true
                binding.porterFrontCard.txtBannerOffer.text = ""
                val imgPackage = binding.porterFrontCard.imgPackage
                // Utils.aemImageUrl turns bannerImage into the URL that Coil loads asynchronously
                // into imgPackage, showing img_error if the load fails.
                val imageUrl = Utils.aemImageUrl(
                    multiSSRSsrs[0].multiSsrCard.bannerImage)
                Coil.imageLoader(imgPackage.context).enqueue(
                    ImageRequest.Builder(imgPackage.context)
                        .data(imageUrl)
                        .target(imgPackage)
                        .scale(Scale.FIT)
                        .error(R.drawable.img_error)
                        .build()
                )

                // These selections are read once, when the card is drawn. The listeners below read
                // the maps again when they are clicked.
                val segOriginSsr = addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]
                val segDestinationSsr = addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]


                // Reads each passenger's SSR codes from the PNR data; the values are not used
                checkInViewModel.withPnrData.value?.data?.data?.journeys?.forEach { journey1 ->
                    journey1.segments.forEach { segment ->
                        segment.passengerSegment.values.forEach { value ->
                            value.passengerKey
                            value.ssrs.forEach { ssrC ->
                                ssrC.ssrCode
                            }
                        }
                    }

                }


                // A selection on either side shows the remove button instead of the add button.
                if (segOriginSsr != null || segDestinationSsr != null) {
                    binding.porterFrontCard.btnAddPkg.isVisible = false
                    binding.porterFrontCard.btnRemovePkg.isVisible = true
                } else {
                    binding.porterFrontCard.btnAddPkg.isVisible = true
                    binding.porterFrontCard.btnRemovePkg.isVisible = false
                }

                // Add and remove both flip the front face to the back with the same animation;
                // neither changes the selection.
                binding.porterFrontCard.btnAddPkg.setOnClickListener {
                    front_anim.setTarget(binding.porterFrontLayout)
                    back_anim.setTarget(binding.porterBackLayout)
                    front_anim.start()
                    back_anim.start()
                }
                // Sets the fly-porter flag and puts the web URL (cmsBaseUrl plus FLYPORT_WEB_URL)
                // and the title into homeViewModel before navigating to multiCardUrlFragment.
                binding.porterFrontCard.imgInfo.setOnClickListener {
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

                // Confirm flips back; the animator targets are swapped so the back layout animates
                // out and the front layout animates in.
                binding.porterBackCard.btnConfirm.setOnClickListener {
                    front_anim.setTarget(binding.porterBackLayout)
                    back_anim.setTarget(binding.porterFrontLayout)
                    front_anim.start()
                    back_anim.start()
                }

                // The price text shows the total over all passengers.
                var flyPortPrice = 0.0
                // Unlike the counts, the price iterates passengerDetails and matches segment keys
                // against selectedJourney.segmentKeys. For example, two passengers who each have
                // an origin price of 10 and a destination price of 15 on those segments give 50.
                addOnsViewModel.passengerDetails.value?.forEach { pax ->
                    pax.selectedAddons.multiSsrOriginMap.forEach { (segKey, ssrMap) ->
                        // Only segments of the selected journey count towards the price
                        if (addonService.selectedJourney.segmentKeys.contains(segKey))
                            flyPortPrice += ssrMap.price
                    }
                    pax.selectedAddons.multiSsrDestinationMap.forEach { (segKey, ssrMap) ->
                        if (addonService.selectedJourney.segmentKeys.contains(segKey))
                            flyPortPrice += ssrMap.price
                    }
                }
                // The sum is formatted by Utils.fareStringCreation; 0.0 is formatted too when
                // nothing is selected.
                binding.porterBackCard.textPrice.text = Utils.fareStringCreation(requireContext(), flyPortPrice)


            }else {
                // Neither side has SSRs, so the whole porter card is hidden.
                binding.porterFrontLayout.isVisible = false
                binding.porterBackLayout.isVisible = false
            }

            // Listeners are set outside the visibility check. A step up replaces the current
            // selection only when the next SSR is found; a step down removes it first.
            binding.porterBackCard.btnPorterAddOrigin.setOnClickListener {
                // with(addonService) lets the add and remove methods be called without a
                // qualifier.
                with(addonService) {
                    val segOriginSsr =
                        addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]
                    if (segOriginSsr != null) {
                        // Moves the origin selection one step up. It takes the booking count of
                        // the selected card, adds one, finds the card with that count and selects
                        // the departure SSR with that card's code. If no card has the next count,
                        // the current selection is kept.
                        val multiSsr = multiSsrDepartureList.find {
                            // For example, if the selected code matches a card with 1 booking, the
                            // target is 2, that card's bssrCode is looked up, and the departure
                            // SSR with that code is chosen. An unmatched selected code counts as
                            // 0, so the target is 1.
                            it.multiSsr.ssrCode == ((departureCards.find {
                                it.bssrCode == segOriginSsr.ssrCode
                            }?.numberOfBookings ?: 0) + 1).let {
                                departureCards.find { card ->
                                    card.numberOfBookings == it
                                }?.bssrCode
                            }
                        }
                        // The old SSR is removed only after the next one is found, so a failed
                        // step leaves the selection unchanged.
                        multiSsr?.let { ssr->
                            segOriginSsr.ssr?.let { selectedSsr ->
                                removeSegmentOriginMultiSSRAddOn(selectedSsr)
                            }
                            addSegmentOriginMultiSSRAddOn(multiSsr)
                        }
                    } else {
                        // With nothing selected, the first step picks the departure SSR whose card
                        // has exactly 1 booking; if there is none, the click does nothing.
                        val multiSsr = multiSsrDepartureList.find {
                            it.multiSsr.ssrCode == departureCards.find { card->
                                card.numberOfBookings == 1
                            }?.bssrCode
                        }
                        multiSsr?.let { ssr->
                            addSegmentOriginMultiSSRAddOn(multiSsr)
                        }
                    }
                }
            }

            // Unlike the add listener, this removes the current SSR unconditionally and only then
            // looks one step down.
            binding.porterBackCard.btnPorterRemoveOrigin.setOnClickListener {
                with(addonService) {
                    val segOriginSsr =
                        addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]
                    if (segOriginSsr != null) {
                        segOriginSsr.ssr?.let { selectedSsr ->
                            removeSegmentOriginMultiSSRAddOn(selectedSsr)
                        }
                        // For example, a count of 2 looks up the card with 1 booking and re-adds
                        // that SSR. A count of 1 looks for 0, which normally matches no card, so
                        // the selection stays cleared.
                        val multiSsr = multiSsrDepartureList.find {
                            it.multiSsr.ssrCode == ((departureCards.find {
                                it.bssrCode == segOriginSsr.ssrCode
                            }?.numberOfBookings ?: 0) - 1).let {
                                departureCards.find { card ->
                                    card.numberOfBookings == it
                                }?.bssrCode
                            }
                        }
                        multiSsr?.let { ssr->
                            addSegmentOriginMultiSSRAddOn(multiSsr)
                        }
                    }
                }
            }

            // Same stepping as the origin add button, applied to the arrival list, arrival cards
            // and destination map.
            binding.porterBackCard.btnPorterAddDest.setOnClickListener {
                with(addonService) {
                    val segDestinationSsr =
                        addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]
                    if (segDestinationSsr != null) {
                        val multiSsr = multiSsrArrivalList.find {
                            it.multiSsr.ssrCode == ((arrivalCards.find {
                                it.bssrCode == segDestinationSsr.ssrCode
                            }?.numberOfBookings ?: 0) + 1).let {
                                arrivalCards.find { card ->
                                    card.numberOfBookings == it
                                }?.bssrCode
                            }
                        }
                        multiSsr?.let { ssr->
                            segDestinationSsr.ssr?.let { selectedSsr ->
                                removeSegmentDestinationMultiSSRAddOn(selectedSsr)
                            }
                            addSegmentDestinationMultiSSRAddOn(multiSsr)
                        }
                    } else {
                        // First arrival step: the SSR whose card has exactly 1 booking.
                        val multiSsr = multiSsrArrivalList.find {
                            it.multiSsr.ssrCode == arrivalCards.find { card->
                                card.numberOfBookings == 1
                            }?.bssrCode
                        }
                        multiSsr?.let { ssr->
                            addSegmentDestinationMultiSSRAddOn(multiSsr)
                        }
                    }
                }
            }

            // Same as the origin remove button, applied to the destination side: remove first,
            // then re-add the SSR one booking lower if such a card exists.
            binding.porterBackCard.btnPorterRemoveDest.setOnClickListener {
                with(addonService) {
                    val segDestinationSsr =
                        addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]
                    if (segDestinationSsr != null) {
                        segDestinationSsr.ssr?.let { selectedSsr ->
                            removeSegmentDestinationMultiSSRAddOn(selectedSsr)
                        }
                        val multiSsr = multiSsrArrivalList.find {
                            it.multiSsr.ssrCode == ((arrivalCards.find {
                                it.bssrCode == segDestinationSsr.ssrCode
                            }?.numberOfBookings ?: 0) - 1).let {
                                arrivalCards.find { card ->
                                    card.numberOfBookings == it
                                }?.bssrCode
                            }
                        }
                        multiSsr?.let { ssr->
                            addSegmentDestinationMultiSSRAddOn(multiSsr)
                        }
                    }
                }
            }
        } ?: run {
            binding.porterFrontLayout.isVisible = false
            binding.porterBackLayout.isVisible = false
            return
        }
    }

}
