package com.drararex.AIX.view.fragment.changeFlight

import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import coil.load
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageWeightsAdapter

class ChangeFlightAddOnsAncillaryFragment : Fragment(),
    AddOnsBannerItemAdapter.OnItemClickListener,ChangeFlightBaggageWeightsAdapter.OnItemClickListeners,ChangeFlightBaggageInternationalWeightsAdapter.OnItemClickListeners{
    private lateinit var addonService: AddOnSelectionService

    // Sets up the fly-porter cards: origin and destination counts, banner, price and the add/remove buttons.
    private fun setupFlyPorter() {
        // The add-on list is keyed by journey, so everything below reflects only
        // addonService.selectedJourneyKey; a journey with no entry, or an empty one, takes the
        // else branch that hides the porter card.
        val addOns = changeFlightAddOnsViewModel.availMergedAddOns.multiSSRSsrList

        val list = addOns[addonService.selectedJourneyKey]
        if (list != null && list.isNotEmpty()) {
                val multiSsrDepartureList = list.filter {
                    // Entries are split by code prefix into departure and arrival lists; an entry
                    // whose code matches neither prefix shows up on neither side.
                    it.multiSsr.ssrCode.startsWith("FPDB") || it.multiSsr.ssrCode.startsWith("FPD")
                }
                val multiSsrArrivalList = list.filter {
                    it.multiSsr.ssrCode.startsWith("FPAA") || it.multiSsr.ssrCode.startsWith("FPA")
                }
                // The first entry carries the card data (arrival cards, departure cards, banner)
                // used for the whole journey; the non-empty check above means this index always
                // exists.
                val multiSsrCard = list[0]
                val arrivalCards = multiSsrCard.multiSsrCard.arrivalCards
                val departureCards = multiSsrCard.multiSsrCard.departureCards

                var showFlyPorterCard: Boolean
                showFlyPorterCard = false

                if (multiSsrDepartureList.isNotEmpty()) {
                    showFlyPorterCard = true
                    //Show the Departure Items
                    binding.porterBackCard.containerOrigin.visibility = View.VISIBLE
                    // With no departure entries the origin half shows the layover info in place of
                    // the counter, and the arrival half below does the same.
                    binding.porterBackCard.layoverInfoOrigin.visibility = View.GONE
                    val selectedMultiSSROrigin =
                        addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]

                    //Update the selection in UI

                    val selectedCount =
                        selectedMultiSSROrigin?.let { mutliSSR -> departureCards.find { it.bssrCode == mutliSSR.ssrCode }?.numberOfBookings }
                            ?: 0

                    binding.porterBackCard.textPorterCountOrigin.text =
                        selectedCount.toString()

                    val porterRemColor =
                        if (selectedCount > 0) R.color.red else R.color.gray
                    binding.porterBackCard.btnPorterRemoveOrigin.setColorFilter(
                        ContextCompat.getColor(requireContext(), porterRemColor),
                        PorterDuff.Mode.SRC_IN
                    )

                    // The add icon turns grey once the count reaches 2.
                    binding.porterBackCard.btnPorterAddOrigin.setImageResource(
                        if (selectedCount == 2)
                            R.drawable.ic_add_gray
                        else R.drawable.ic_add
                    )
                    // Both buttons are redrawn after their tint and icon change.
                    binding.porterBackCard.btnPorterRemoveOrigin.invalidate()
                    binding.porterBackCard.btnPorterAddOrigin.invalidate()

                } else {
                    binding.porterBackCard.containerOrigin.visibility = View.GONE
                    binding.porterBackCard.layoverInfoOrigin.visibility = View.VISIBLE
                }

                if (multiSsrArrivalList.isNotEmpty()) {
                    showFlyPorterCard = true
                    //Show the Arrival Items
                    binding.porterBackCard.containerDest.visibility = View.VISIBLE
                    binding.porterBackCard.layoverInfoDest.visibility = View.GONE
                    val selectedMultiSSRDest =
                        addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]

                    //Update the selection in UI
                    val selectedCount =
                        selectedMultiSSRDest?.let { multiSsr -> arrivalCards.find { it.bssrCode == multiSsr.ssrCode }?.numberOfBookings }
                            ?: 0

                    binding.porterBackCard.textPorterCountDest.text = selectedCount.toString()
                    val porterRemColor =
                        if (selectedCount > 0) R.color.red else R.color.gray
                    binding.porterBackCard.btnPorterRemoveDest.setColorFilter(
                        ContextCompat.getColor(requireContext(), porterRemColor),
                        PorterDuff.Mode.SRC_IN
                    )

                    binding.porterBackCard.btnPorterAddDest.setImageResource(
                        if (selectedCount == 2)
                            R.drawable.ic_add_gray
                        else R.drawable.ic_add
                    )
                    binding.porterBackCard.btnPorterRemoveDest.invalidate()
                    binding.porterBackCard.btnPorterAddDest.invalidate()


                } else {
                    binding.porterBackCard.containerDest.visibility = View.GONE
                    binding.porterBackCard.layoverInfoDest.visibility = View.VISIBLE
                }



                // The card is shown when either side has entries, so one side may show its counter
                // while the other shows layover info.
                if (showFlyPorterCard) {
                    binding.porterFrontLayout.visibility = View.VISIBLE
                    binding.porterBackLayout.visibility = View.VISIBLE

                    binding.porterFrontCard.imgInfo.visibility = View.VISIBLE
                    val currentJourney: Journey? = changeFlightAddOnsViewModel.selectedJourney.value
                    // Station codes fall back to empty text when no journey is selected.
                    binding.porterBackCard.textOriginStationCode.text = currentJourney?.designator?.origin ?: ""
                    binding.porterBackCard.textDestStationCode.text = currentJourney?.designator?.destination ?: ""


                    binding.porterFrontCard.txtBannerTitle.text = multiSsrCard.multiSsrCard.bannerTitle
                    binding.porterFrontCard.txtBannerDesc.text = multiSsrCard.multiSsrCard.bannerDesc
                    // The offer line is cleared for this card.
                    binding.porterFrontCard.txtBannerOffer.text = ""


                    // Coil: Load Banner image
                    binding.porterFrontCard.imgPackage.load(
                        Utils.aemImageUrl(
                            multiSsrCard.multiSsrCard.bannerImage
                        )
                    ) {
                        scale(Scale.FIT)
                        error(R.drawable.img_error)
                    }

                    val selectedMultiSSRDeparture =
                        addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]
                    val selectedMultiSSRArrival =
                        addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]


                    val passengerMap = checkInViewModel.withPnrData.value?.data?.data?.journeys?.forEach { journey1 ->
                        journey1.segments.forEachIndexed { _, segment1 ->
                            segment1.passengerSegment.values.forEach {
                                val key = it.passengerKey
                                val value = it.ssrs
                                value.forEach { ssr ->
                                    ssr.ssrCode
                                }
                            }
                        }

                    }
                    // The front card offers Remove as soon as either side has a selection for this
                    // journey, and Add only when neither does.
                    if (selectedMultiSSRDeparture == null && selectedMultiSSRArrival == null) {
                        binding.porterFrontCard.btnAddPkg.visibility = View.VISIBLE
                        binding.porterFrontCard.btnRemovePkg.visibility = View.GONE
                    } else {
                        binding.porterFrontCard.btnAddPkg.visibility = View.GONE
                        binding.porterFrontCard.btnRemovePkg.visibility = View.VISIBLE
                    }

                    // Add and Remove both flip from the front card to the back card; Confirm swaps
                    // the two targets to flip back.
                    binding.porterFrontCard.btnAddPkg.setOnClickListener {
                        front_anim.setTarget(binding.porterFrontLayout)
                        back_anim.setTarget(binding.porterBackLayout)
                        front_anim.start()
                        back_anim.start()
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

                    // For each passenger, origin and destination prices are summed over entries
                    // whose key is among the selected journey's segment keys, e.g. origin 300.0
                    // plus destination 200.0 gives 500.0. Keys outside those segments add nothing.
                    val passengerFlow = changeFlightAddOnsViewModel.passengerDetails.value
                    passengerFlow?.forEach { item ->
                        var price = 0.0
                        item.selectedAddons.multiSsrOriginMap.entries.forEach {
                            val currentKey = it.key
                            if (addonService.selectedJourney.segmentKeys.contains(currentKey))
                                price = price.plus(it.value.price)

                        }
                        item.selectedAddons.multiSsrDestinationMap.entries.forEach {
                            val currentKey = it.key
                            if (addonService.selectedJourney.segmentKeys.contains(currentKey))
                                price = price.plus(it.value.price)

                        }
                        binding.porterBackCard.textPrice.text = Utils.fareStringCreation(
                            requireContext(),
                            price
                        )
                    }


                    // To know about Fly Port
                    binding.porterFrontCard.imgInfo.setOnClickListener {
                        // The fly-porter flag is set before navigating to the shared web page
                        // fragment.
                        AAIAppHelper.setIsFlyPorter(true)
                        homeViewModel.webUrl =
                            AAIAppHelper.cmsBaseUrl + AAIAppHelper.FLYPORT_WEB_URL
                        homeViewModel.webViewTitle = getString(R.string.fly_port)
                        findNavController().navigate(R.id.multiCardUrlFragment)
                    }

                } else {
                    binding.porterFrontLayout.visibility = View.GONE
                    binding.porterBackLayout.visibility = View.GONE
                }
                // +- Click Listeners
                binding.porterBackCard.btnPorterAddOrigin.setOnClickListener(object :
                    View.OnClickListener {
                    // setOnClickListener replaces any listener from an earlier run of this setup,
                    // so handlers do not pile up. The lists and cards captured here are the ones
                    // read on this run.
                    override fun onClick(view: View) {
                        //for selected currentMultiSSR, increase by 1 and display
                        val currentSelectedMultiSSR =
                            addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]

                        // find the current selected ssr, find the its position in the card, search in card for position +1
                        if (currentSelectedMultiSSR != null) {
                            //Get current count
                            val cardObj = currentSelectedMultiSSR.ssr?.let {
                                // The current origin selection is removed first. The step count is
                                // then read from the selected code, and the entry whose card holds
                                // one more booking is added in its place.
                                addonService.removeSegmentOriginMultiSSRAddOn(
                                    it
                                )
                            }
                            val currentCount =
                                departureCards.find { it.bssrCode == currentSelectedMultiSSR.ssrCode }?.numberOfBookings
                                    ?: 0

                            // The lookup maps a booking count to a card code, then the card code
                            // to a departure entry, e.g. count 1 finds the card with 2 bookings
                            // and adds the entry carrying that card's bssrCode.
                            val nextMultiSSR =
                                multiSsrDepartureList.find { it.multiSsr.ssrCode == departureCards.find { it.numberOfBookings == currentCount + 1 }?.bssrCode }
                            nextMultiSSR?.let {
                                addonService.addSegmentOriginMultiSSRAddOn(it)
                            }

                        } else {
                            //select first porter
                            val nextMultiSSR =
                                multiSsrDepartureList.find { it.multiSsr.ssrCode == departureCards.find { it.numberOfBookings == 1 }?.bssrCode }
                            // With nothing selected, the first step is the departure entry whose
                            // card holds exactly 1 booking.
                            nextMultiSSR?.let {
                                addonService.addSegmentOriginMultiSSRAddOn(
                                    nextMultiSSR
                                )
                            }

                        }

                    }
                })
                binding.porterBackCard.btnPorterRemoveOrigin.setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(view: View) {
                        val currentSelectedMultiSSR =
                            addonService.selectedAddOns.multiSsrOriginMap[addonService.selectedJourneyKey]

                        // find the current selected ssr, find the its position in the card, search in card for position -1
                        if (currentSelectedMultiSSR != null) {
                            //Get current count
                            val cardObj = currentSelectedMultiSSR.ssr?.let {
                                // Removing steps down the same way. When no card holds one booking
                                // fewer, as when going from 1 to 0, nothing is added back and the
                                // origin side is left unselected.
                                addonService.removeSegmentOriginMultiSSRAddOn(
                                    it
                                )
                            }
                            val currentCount =
                                departureCards.find { it.bssrCode == currentSelectedMultiSSR.ssrCode }?.numberOfBookings
                                    ?: 0

                            val nextMultiSSR =
                                multiSsrDepartureList.find { it.multiSsr.ssrCode == departureCards.find { it.numberOfBookings == currentCount - 1 }?.bssrCode }
                            nextMultiSSR?.let { addonService.addSegmentOriginMultiSSRAddOn(it) }

                        } else {
                            //Do Nothing
                        }

                    }
                })
                binding.porterBackCard.btnPorterAddDest.setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(view: View) {
                        val currentSelectedMultiSSR =
                            addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]


                        if (currentSelectedMultiSSR != null) {
                            //Get current count
                            val cardObj = currentSelectedMultiSSR.ssr?.let {
                                // This mirrors the origin add, using the destination map and the
                                // arrival cards and list.
                                addonService.removeSegmentDestinationMultiSSRAddOn(
                                    it
                                )
                            }
                            val currentCount =
                                arrivalCards.find { it.bssrCode == currentSelectedMultiSSR.ssrCode }?.numberOfBookings
                                    ?: 0

                            val nextMultiSSR =
                                multiSsrArrivalList.find { it.multiSsr.ssrCode == arrivalCards.find { it.numberOfBookings == currentCount + 1 }?.bssrCode }
                            nextMultiSSR?.let {
                                addonService.addSegmentDestinationMultiSSRAddOn(
                                    it
                                )
                            }

                        } else {
                            //select first porter
                            val nextMultiSSR =
                                multiSsrArrivalList.find { it.multiSsr.ssrCode == arrivalCards.find { it.numberOfBookings == 1 }?.bssrCode }
                            // With nothing selected on the destination side, the first step is the
                            // arrival entry whose card holds 1 booking.
                            nextMultiSSR?.let {
                                addonService.addSegmentDestinationMultiSSRAddOn(
                                    nextMultiSSR
                                )
                            }
                        }

                    }
                }
                )
                binding.porterBackCard.btnPorterRemoveDest.setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(view: View) {
                        val currentSelectedMultiSSR =
                            addonService.selectedAddOns.multiSsrDestinationMap[addonService.selectedJourneyKey]


                        if (currentSelectedMultiSSR != null) {
                            //Get current count
                            val cardObj = currentSelectedMultiSSR.ssr?.let {
                                // This mirrors the origin remove. Stepping below the lowest card
                                // leaves the destination side unselected.
                                addonService.removeSegmentDestinationMultiSSRAddOn(
                                    it
                                )
                            }
                            val currentCount =
                                arrivalCards.find { it.bssrCode == currentSelectedMultiSSR.ssrCode }?.numberOfBookings
                                    ?: 0

                            val nextMultiSSR =
                                multiSsrArrivalList.find { it.multiSsr.ssrCode == arrivalCards.find { it.numberOfBookings == currentCount - 1 }?.bssrCode }
                            nextMultiSSR?.let {
                                addonService.addSegmentDestinationMultiSSRAddOn(
                                    it
                                )
                            }

                        } else {
                            //Do Nothing
                        }

                    }
                }
                )
            }else{
                // With no add-ons for this journey, both faces of the porter card are hidden.
                binding.porterFrontLayout.visibility =
                    View.GONE
                binding.porterBackLayout.visibility =
                    View.GONE
            }
    }
}
