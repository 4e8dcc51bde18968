package com.drararex.AIX.view.fragment.manageAddOns

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import coil.load
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAddOnsAncillaryBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import kotlin.math.abs

class ManageAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener, BaggageWeightAdapter.OnItemClickListeners, BaggageInternationalWeightsAdapter.OnItemClickListeners {

    private val TAG = ManageAddOnsAncillaryFragment::class.java.simpleName

    val homeViewModel: HomeViewModel by activityViewModels()
    lateinit var binding: FragmentAddOnsAncillaryBinding
    val addOnsViewModel: AddOnsViewModel by activityViewModels()
    val checkInViewModel: CheckInViewModel by activityViewModels()
    private lateinit var addonService: AddOnSelectionService
    private var selectedBaggageValue = 0


    private val front_anim: AnimatorSet =
        AnimatorInflater.loadAnimator(context, R.animator.front_animator) as AnimatorSet

    private val back_anim: AnimatorSet =
        AnimatorInflater.loadAnimator(context, R.animator.back_animator) as AnimatorSet

    /**
     * The Y scale grows from 0 to 3 while X stays at 1. The pivot sits 1500 px above the view in
     * absolute coordinates, so the view stretches downward from a point above it.
     */
    private val zoomAnimation = ScaleAnimation(
        1f,
        1f,
        0f,
        3f,
        Animation.RELATIVE_TO_SELF, 0f,  // pivotX
        Animation.ABSOLUTE, -1500f, // pivotY
    )

    /**
     * Fills the FlyPorter front and back cards for the selected journey: origin and destination
     * counters, banner, price and the buttons that flip the cards or change the porter count.
     */
    private fun setupFlyPorter() {
        val availMergedAddOns = addOnsViewModel.getAvailMergedAddOns()
        var isAttached = false

        val list = availMergedAddOns?.multiSSRSsrList?.get(addonService.getSelectedJourneyKey())
        // With no multi-SSR entries for the selected journey, both porter cards are hidden and no
        // button listeners are attached.
        if (list.isNullOrEmpty()) {
            binding.porterFrontLayout.visibility = View.GONE
            binding.porterBackLayout.visibility = View.GONE
            return
        }

        // Departure (origin) and arrival (destination) porter SSRs are picked out by the prefix of
        // their SSR code.
        val multiSsrDepartureList =
            list.filter { it.multiSsr.ssrCode.startsWith("FPDB") || it.multiSsr.ssrCode.startsWith("FPD") }
        val multiSsrArrivalList =
            list.filter { it.multiSsr.ssrCode.startsWith("FPAA") || it.multiSsr.ssrCode.startsWith("FPA") }

        // The first entry's card supplies the arrival and departure cards, which are shared by
        // every entry in the list. Each card maps a bssrCode to its numberOfBookings.
        val arrival =
            list[0].multiSsrCard.arrivalCards           // to get the multi ssr arrivals dynamically
        val departure =
            list[0].multiSsrCard.departureCards         // to get the multi ssr departured dynamically

        if (multiSsrDepartureList.isEmpty()) {
            binding.porterBackCard.containerOrigin.visibility = View.GONE  // Hide origin container
            binding.porterBackCard.layoverInfoOrigin.visibility =
                View.VISIBLE          // Show layover info message for origin
        } else {
            binding.porterBackCard.containerOrigin.visibility = View.VISIBLE // Show origin container
            binding.porterBackCard.layoverInfoOrigin.visibility =
                View.GONE  // Hide layover info message for origin
            // The cards become visible if either the origin or the destination side has an SSR.
            isAttached = true


            // This is the porter count shown for the origin. It is the numberOfBookings of the
            // departure card whose bssrCode matches the SSR selected for this journey, and 0 when
            // nothing is selected or no card matches.
            val bookingCount =
                addonService.selectedAddOns.getMultiSsrOriginMap()[addonService.getSelectedJourneyKey()]?.let { selected ->
                    departure?.find {
                        it.bssrCode == selected.ssrCode
                    }?.numberOfBookings ?: 0
                } ?: 0
            binding.porterBackCard.textPorterCountOrigin.text = "$bookingCount"
            var color = R.color.gray
            // The remove button is gray at a count of 0 and red once at least one porter is
            // booked.
            if (bookingCount > 0) {
                color = R.color.red
            }
            binding.porterBackCard.btnPorterRemoveOrigin.setColorFilter(
                ContextCompat.getColor(requireContext(), color),
                PorterDuff.Mode.SRC_IN
            )
            // A count of 2 shows the gray add icon, the highest count this screen marks visually.
            binding.porterBackCard.btnPorterAddOrigin.setImageResource(if (bookingCount == 2) R.drawable.ic_add_gray else R.drawable.ic_add)
            binding.porterBackCard.btnPorterRemoveOrigin.invalidate()
            binding.porterBackCard.btnPorterAddOrigin.invalidate()

        }

        println("multiSsrArrivalList${multiSsrArrivalList.size}")
        if (multiSsrArrivalList.isEmpty()) {
            binding.porterBackCard.containerDest.visibility =
                View.GONE  // Hide arrival (destination) container
            binding.porterBackCard.layoverInfoDest.visibility =
                View.VISIBLE   // Show layover info message for destination
        } else {
            binding.porterBackCard.containerDest.visibility =
                View.VISIBLE // Show arrival (destination) container
            binding.porterBackCard.layoverInfoDest.visibility =
                View.GONE  // Hide layover info message for destination
            isAttached = true



            // This mirrors the origin count, using the destination map and the arrival cards.
            val bookingCount =
                addonService.selectedAddOns.getMultiSsrDestinationMap()[addonService.getSelectedJourneyKey()]?.let { selected ->
                    arrival?.find {
                        it.bssrCode == selected.ssrCode
                    }?.numberOfBookings ?: 0
                } ?: 0
            binding.porterBackCard.textPorterCountDest.text = "$bookingCount"
            var color = R.color.gray
            if (bookingCount > 0) {
                color = R.color.red
            }
            binding.porterBackCard.btnPorterRemoveDest.setColorFilter(
                ContextCompat.getColor(requireContext(), color),
                PorterDuff.Mode.SRC_IN
            )
            binding.porterBackCard.btnPorterAddDest.setImageResource(if (bookingCount == 2) R.drawable.ic_add_gray else R.drawable.ic_add)
            binding.porterBackCard.btnPorterRemoveDest.invalidate()
            binding.porterBackCard.btnPorterAddDest.invalidate()

        }
        if (isAttached) {
            binding.porterFrontLayout.visibility = View.VISIBLE
            binding.porterBackLayout.visibility = View.VISIBLE


            binding.porterBackCard.textOriginStationCode.text =
                (addOnsViewModel.selectedJourney.value as? Journey)?.designator?.origin ?: ""
            binding.porterBackCard.textDestStationCode.text =
                (addOnsViewModel.selectedJourney.value as? Journey)?.designator?.destination ?: ""

            binding.porterFrontCard.txtBannerTitle.text = list[0].multiSsrCard.bannerTitle
            binding.porterFrontCard.txtBannerDesc.text = list[0].multiSsrCard.bannerDesc
            binding.porterFrontCard.imgInfo.visibility = View.VISIBLE
            binding.porterFrontCard.txtBannerOffer.text = ""
            binding.porterFrontCard.imgPackage.load(Utils.aemImageUrl(list[0].multiSsrCard.bannerImage)) {
                scale(Scale.FIT)
                error(R.drawable.img_error)
            }
            val hasOrigin =
                addonService.selectedAddOns.getMultiSsrOriginMap()[addonService.getSelectedJourneyKey()]
            val hasDestination =
                addonService.selectedAddOns.getMultiSsrDestinationMap()[addonService.getSelectedJourneyKey()]

            val single = checkInViewModel.withPnrData.value
            single?.data?.data?.journeys?.forEach { journey ->
                journey.segments.forEach { segment ->
                    segment.passengerSegment.values.forEach { passengerSegment ->
                        val passengerKey = passengerSegment.passengerKey
                        passengerSegment.ssrs.forEach { ssr ->
                            val ssrCode = ssr.ssrCode
                        }
                    }
                }
            }
            // The front card offers "remove" when either side already has a selection for this
            // journey, and "add" otherwise.
            if (hasOrigin != null || hasDestination != null) {

                binding.porterFrontCard.btnAddPkg.visibility = View.GONE
                binding.porterFrontCard.btnRemovePkg.visibility = View.VISIBLE
            } else {
                binding.porterFrontCard.btnAddPkg.visibility = View.VISIBLE
                binding.porterFrontCard.btnRemovePkg.visibility = View.GONE
            }

            binding.porterFrontCard.btnAddPkg.setOnClickListener {
                // Flip from the front card to the back card
                front_anim.setTarget(binding.porterFrontLayout)
                back_anim.setTarget(binding.porterBackLayout)
                front_anim.start()
                back_anim.start()
            }

            binding.porterFrontCard.imgInfo.setOnClickListener {
                // This flag is set before navigating so the web view screen can tell it was opened
                // from FlyPorter.
                AAIAppHelper.isFlyPorter = true

                homeViewModel.webUrl =
                    "${AAIAppHelper.cmsBaseUrl}${AAIAppHelper.FLYPORT_WEB_URL}"
                homeViewModel.webViewTitle = getString(R.string.fly_port)

                this.findNavController()
                    .navigate(R.id.multiCardUrlFragment)
            }

            binding.porterFrontCard.btnRemovePkg.setOnClickListener {
                front_anim.setTarget(binding.porterFrontLayout)
                back_anim.setTarget(binding.porterBackLayout)
                front_anim.start()
                back_anim.start()
            }

            binding.porterBackCard.btnConfirm.setOnClickListener {
                // Flip from the back card to the front card
                front_anim.setTarget(binding.porterBackLayout)
                back_anim.setTarget(binding.porterFrontLayout)
                front_anim.start()
                back_anim.start()
            }


            // Each passenger's total adds the origin and destination porter prices whose key is
            // one of the selected journey's segment keys. Every passenger writes to the same text
            // view, so the price shown is the total of the last passenger in the list.
            addOnsViewModel.passengerDetails.value?.let {
                it.forEach {
                    var total = 0.0
                    it.selectedAddons.getMultiSsrOriginMap().forEach {
                        if (addonService.getSelectedJourney().segmentKeys.contains(it.key)) {

                            total += it.value.price
                        }
                    }
                    it.selectedAddons.getMultiSsrDestinationMap().forEach {
                        if (addonService.getSelectedJourney().segmentKeys.contains(it.key)) {
                            total += it.value.price
                        }
                    }

                    binding.porterBackCard.textPrice.text = Utils.fareStringCreation(requireContext(), total)

                }

            }

        } else {
            binding.porterFrontLayout.visibility = View.GONE
            binding.porterBackLayout.visibility = View.GONE
        }


        // A step up removes the current origin selection, then adds the departure SSR whose card
        // has one more booking. For example, a current count of 1 looks for a card with
        // numberOfBookings 2. With nothing selected yet, it adds the card with exactly 1.
        binding.porterBackCard.btnPorterAddOrigin.setOnClickListener {

            val hasOrigin =
                addonService.selectedAddOns.getMultiSsrOriginMap()[addonService.getSelectedJourneyKey()]
            if (hasOrigin != null) {
                hasOrigin.ssr?.let {
                    addonService.removeSegmentOriginMultiSSRAddOn(it)
                }


                val selectedItem= departure?.find { it.bssrCode == hasOrigin.ssrCode }?.numberOfBookings ?: 0

                val ssr =  multiSsrDepartureList.find {
                    it.multiSsr.ssrCode==departure?.find {
                        (it.numberOfBookings ?: 0)==selectedItem+1
                    }?.bssrCode
                }
                // have ssr with count
                ssr?.let {
                    addonService.addSegmentOriginMultiSSRAddOn(it)
                }

            } else {
                val ssr = multiSsrDepartureList.find { it.multiSsr.ssrCode==departure?.find { (it.numberOfBookings ?: 0)==1 }?.bssrCode}

                ssr?.let {
                    addonService.addSegmentOriginMultiSSRAddOn(it)
                }

            }
        }
        // A step down removes the current selection and adds the card with one booking fewer.
        // Stepping down from 1 looks for a card with 0 bookings, and if no such card exists the
        // origin is left with nothing selected.
        binding.porterBackCard.btnPorterRemoveOrigin.setOnClickListener {

            val hasOrigin =
                addonService.selectedAddOns.getMultiSsrOriginMap()[addonService.getSelectedJourneyKey()]
            hasOrigin?.let { ssr ->
                ssr.ssr?.let {
                    addonService.removeSegmentOriginMultiSSRAddOn(it)
                }

                val selectedItem= departure.find { it.bssrCode == ssr.ssrCode }?.numberOfBookings ?: 0
                //have selected SSR object with its counts
                val newssr =  multiSsrDepartureList.find {
                    it.multiSsr.ssrCode==departure?.find {
                        (it.numberOfBookings ?: 0)==selectedItem-1
                    }?.bssrCode
                }
                // have ssr with count
                newssr?.let {
                    addonService.addSegmentOriginMultiSSRAddOn(it)
                }
            }
        }



        // This works like the origin step up, but uses the destination map, the arrival cards and
        // the arrival SSR list.
        binding.porterBackCard.btnPorterAddDest.setOnClickListener {


            val hasDestination =
                addonService.selectedAddOns.getMultiSsrDestinationMap()[addonService.getSelectedJourneyKey()]
            if (hasDestination != null) {
                hasDestination.ssr?.let {
                    addonService.removeSegmentDestinationMultiSSRAddOn(it)
                }

                val selectedItem=  arrival.find { it.bssrCode == hasDestination.ssrCode }
                    ?.numberOfBookings ?: 0

                //have selected SSR object with its counts
                val newssr =  multiSsrArrivalList.find {
                    it.multiSsr.ssrCode==arrival?.find {
                        (it.numberOfBookings ?: 0)==selectedItem+1
                    }?.bssrCode
                }
                // have ssr with count
                newssr?.let {
                    addonService.addSegmentDestinationMultiSSRAddOn(it)
                }

            } else {
                val ssr = multiSsrArrivalList.find { it.multiSsr.ssrCode==arrival?.find { (it.numberOfBookings ?: 0)==1 }?.bssrCode }
                ssr?.let {
                    addonService.addSegmentDestinationMultiSSRAddOn(it)
                }
            }
        }
        // This works like the origin step down, but for the destination side.
        binding.porterBackCard.btnPorterRemoveDest.setOnClickListener {

            val hasDestination =
                addonService.selectedAddOns.getMultiSsrDestinationMap()[addonService.getSelectedJourneyKey()]
            hasDestination?.let { ssr ->
                ssr.ssr?.let {
                    addonService.removeSegmentDestinationMultiSSRAddOn(it)
                }

                val selectedItem =  arrival.find { it.bssrCode == ssr.ssrCode }
                    ?.numberOfBookings ?: 0

                //have selected SSR object with its counts
                val newssr =  multiSsrArrivalList.find {
                    it.multiSsr.ssrCode==arrival?.find {
                        (it.numberOfBookings ?: 0)==selectedItem-1
                    }?.bssrCode
                }
                // have ssr with count
                newssr?.let {
                    addonService.addSegmentDestinationMultiSSRAddOn(it)
                }
            }
        }


    }

    private fun setupBaggage() {
        val baggageData = BaggageDto(
            frontSubCard = listOf(
                AddonCardItem(
                    bannerTitle = "Baggage",
                    remainingCount = "5 Remaining",
                    buttonText = "Include",
                    isImageCard = true,
                    imageRes = R.drawable.tmpfdd95b0c6daab54d3fan6,
                    altText = "Baggage Image Icon"
                )
            )
        )
    }

    private fun checkInfants(allSegmentKeys: List<String>, onSelectedAncillary: () -> Unit) {
        val availMergedAddOns = addOnsViewModel.getMergedAddOns()
        // The callback runs only when merged add-ons exist. Infant entries with scope type
        // "Across" are kept apart from the per-segment entries, which have an empty scope type.
        availMergedAddOns?.let { addon ->
            val across: List<AvailMultiSSRsItem> =
                addon.infant?.filter { it.scopeType == "Across" }.orEmpty() // get all across
            val current =
                addon.infant?.filter { it.scopeType == "" }?.flatMap { it.scopeBags.orEmpty() }
                    .orEmpty()
            current.filter { passengers ->
                allSegmentKeys.any { segment -> passengers.scope!!.contains(segment) }
            }
            onSelectedAncillary()
        }

    }
    fun View.rotateY(
        startAngle: Float,
        endAngle: Float,
        longestSide: Float,
        durationInMilliseconds: Long,
        finalElevationInDp: Float
    ) {

        //Using  scalingFactor to scaled the views which are near to camera.
        val scalingFactor = (abs(startAngle) + abs(endAngle)) / 180
        cameraDistance =
            (longestSide * 2.5 * (1 + (0.2 * scalingFactor))).toFloat()

        // The middle keyframe, at the average of the two angles, holds the rotation at a constant
        // linear speed through the midpoint.
        ObjectAnimator.ofFloat(
            this,
            "rotationY",
            startAngle,
            ((startAngle + endAngle) / 2),
            endAngle
        ).apply {
            duration = durationInMilliseconds
            interpolator = LinearInterpolator()
            start()
        }

        // The elevation rises to finalElevationInDp and drops back to 0 within the first half of
        // the rotation, which lifts the card while it turns.
        ObjectAnimator.ofFloat(
            this,
            "translationZ",
            0F,
            finalElevationInDp * resources.displayMetrics.density,  //converting dp into pixels.
            0F
        ).apply {
            // The elevation animation runs for half the rotation time. For example, a 600 ms turn
            // gives a 300 ms lift.
            duration = (durationInMilliseconds / 2)
            interpolator = DecelerateInterpolator()
            start()
        }

    }
    override fun onInternetFromBannerClick() {
    }

    override fun onWifiFromBannerClick() {
        findNavController().navigate(R.id.wifi)
    }

    /**
     * A porter chosen from the banner is passed on together with the current selections.
     */
    override fun onPorterFromBannerClick(item: MultiSSRsItem) {
        onFlyPorterAdded(addonService.selectedAddOns,item)
    }

    override fun onVipbmFromBannerClick() {
        // The VIP id is copied before navigating, so the lounge web screen reads the same value.
        moreViewModel.vipId=homeViewModel.vipId
        findNavController().navigate(R.id.action_addOnsMealFragment_to_vipLoungeWebFragment)
    }

    /**
     * Tapping a bag toggles it. If the bag is already in the list for its SSR code and the
     * selected journey, it is removed; otherwise it is added. A missing map or list counts as not
     * selected.
     */
    override fun onItemClick(scrollPosition: Int,position: Int,item: AvailableAddOnBags) {
        val index = (
                (addonService.selectedAddOns.getBags()[item.ssrCode]
                    ?: mutableMapOf())[addonService.getSelectedJourneyKey()]
                    ?: mutableListOf()
                ).indexOf(item)
        if (index != -1) {
            addonService.removeBagAddOn(item)
        } else {
            addonService.addBagAddOn(item)
        }
        (binding.rvImprovedWeight.adapter as BaggageWeightAdapter).notifyDataSetChanged()
        // The scroll is posted so it runs after the adapter refresh has been laid out. It moves
        // back 15% from the tapped position; for example, 1000 scrolls to 850.
        binding.svBaggage.post {
            binding.svBaggage.scrollTo(
                scrollPosition - (scrollPosition * .15).toInt(),
                0
            )
        }
    }

    override fun onItemClick(item: AvailableAddOnBags) {
        // Before the infant bag is added, the service is told about any existing infant booking
        // through updateForOtherKeepValue.
        fillSelectedInfantBookings()?.let {
            addonService.updateForOtherKeepValue(it.ssr)
        }
        addonService.addInfantBagAdOn(item)
        (binding.rvImprovedWeight.adapter as BaggageInternationalWeightsAdapter).notifyDataSetChanged()
        // The scroll target is the origin weights row's y plus 1.5 times that y; for example, a y
        // of 200 scrolls to 500.
        binding.svBaggage.post {
            binding.svBaggage.scrollTo(
                binding.llBagWeightsOrigin.y.toInt() + (binding.llBagWeightsOrigin.y * 1.5).toInt(),
                0
            )
        }
    }
}
