/*
 * Builds the check-in add-ons screen for the selected leg, journey and passenger. In onStart it
 * reads the add-ons and wheelchair text from the CMS passenger-information model, seeds the leg's
 * SSR data with the free meal code when the leg has none, runs the setup steps, and fills the
 * bottom bar and tab labels. setupDynamicBaggage works out cabin and check-in weights from the SSR
 * baggage allowance or from the passenger's stored updated weights. It writes the results back to
 * that stored entry, so the next call starts from them.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.addons.AddOns
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PassengerDetailsAdapter

class CheckInAddOnsAncillaryFragment : Fragment(),
    AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    /**
     * Must be assigned before onStart runs, because onStart reads its selectedLegKey right away.
     */
    lateinit var addonService: AddOnSelectionService

    private lateinit var passengerDetailsAdapter: PassengerDetailsAdapter
    /**
     * Stays null until setupAnimationView loads it; back_anim follows the same rule.
     */
    private var front_anim: AnimatorSet? = null
    private var back_anim: AnimatorSet? = null

    /**
     * Set at the start of each onStart; read by the seeding step and the tab and info labels.
     */
    private lateinit var aemAddOnsDetails: AddOns

    override fun onStart() {
        super.onStart()
        aemAddOnsDetails= cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns
        val freeMealCode = aemAddOnsDetails.freeMealCode
        // A missing entry and an empty entry for the selected leg both lead to seeding with the
        // free meal code; an entry with items is kept as is.
        if (addOnsViewModel.storeSSrData[addonService.selectedLegKey] == null) {
            addOnsViewModel.storeSSrData(freeMealCode)
        }
        else if(addOnsViewModel.storeSSrData[addonService.selectedLegKey]?.size == 0){
            addOnsViewModel.storeSSrData(freeMealCode)
        }
        // The setup steps run after the seeding, so they can read the leg's SSR data.
        setupView()
        setupListeners()
        setupViewModel()
        setupAdapters()
        setupFlyPorter()
        setupDynamicBaggage()
        handleWheelchairSelection()

        passengerDetailsAdapter.updateNavIndicator("")

        val fareDropDown = binding.bottomFixedBar.imgFareDropDown
        fareDropDown.visibility = View.GONE

        val labeltext = binding.bottomFixedBar.labelFare
        // The label names the add-ons total, and the fare drop-down above it is hidden.
        labeltext.text = "Total Add-ons"

        val textTotalFare = binding.bottomFixedBar.textTotalFare
        textTotalFare.text = Utils.fareStringCreation(
            requireContext(),
            modifiedFare
        )

        //Analytics
        val activity = requireActivity()
        AnalyticsUtils.prepareAnalyticsParams(
            activity,
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(), javaClass,
                2
            )
        )
        // Only the stored value "Y" picks the loyal-customer title; any other value, or none,
        // picks the standard title.
        if (Utils.getString(activity, AAIAppHelper.LOYAL_CUSTOMER) == "Y"){
            binding.txtSuperSaverPacks.text = aemAddOnsDetails.tab1TitleLoyal
        } else {
            binding.txtSuperSaverPacks.text = aemAddOnsDetails.tab1Title
        }

        binding.txtTemptingMeals.text = aemAddOnsDetails.tab2Title
        binding.txtExcessBaggage.text = aemAddOnsDetails.tab3Title
        binding.prebookTitle.text = aemAddOnsDetails.infoTitle
        binding.textView12.text = aemAddOnsDetails.infoDescription
        binding.textView19.text = aemAddOnsDetails.bannerSectionTitle
        binding.textView20.text = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairTitle
        binding.textView21.text = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairDesc
    }

    // Shows the cabin and check-in allowance of the selected passenger on the selected journey
    // and stores the resulting weights back into that passenger's updated baggage entry.
    private fun setupDynamicBaggage(addedCabinBaggage: Int = 0, removedCabinBaggage: Int = 0, addedCheckInBaggage: Int = 0, removedCheckInBaggage: Int = 0) {
        // Keeps only allowance entries for the selected passenger on the selected journey; if
        // either lookup gives null, the list is empty.
        val PgDetails = addOnsViewModel.getAllSsrs()?.baggageAllowance?.get(addOnsViewModel.selectedPassenger.passengerKey)?.filter { it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey }
            ?: listOf()

        // Finds the stored journey and passenger entry whose weights may override the allowance.
        val journey = checkInViewModel.updatedBaggageList.firstOrNull{ it.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey}
        val sg = journey?.getPassInfo()?.firstOrNull { it.passengerKey == addOnsViewModel.selectedPassenger.passengerKey }


        // When there is no stored passenger entry or its cabin weight is 0, the base allowance
        // comes from the first "CBAG" entry and the added/removed deltas are ignored; the deltas
        // apply only when no such entry exists.
        var cabinBaggage = if(sg == null || sg.getUpdatedCabinBaggage() == 0.0){
            // For example, a "CBAG" entry of 7.0 kg gives 7; with no such entry, added 5 and
            // removed 0 give 5.
            PgDetails.firstOrNull { it.getTypeCodes().contains("CBAG") }?.totalWeight?.toInt() ?: (0 + addedCabinBaggage - removedCabinBaggage)
        }else{
            // A non-zero stored weight has the added/removed deltas applied.
            sg?.getUpdatedCabinBaggage()?.toInt()?.plus(addedCabinBaggage)?.minus(removedCabinBaggage)
        }

        var checkInBaggage = if(sg == null || sg.getUpdatedCheckInBaggage() == 0.0){
            PgDetails.firstOrNull { it.getTypeCodes().contains("STND") }?.totalWeight?.toInt() ?: PgDetails.firstOrNull { it.getTypeCodes().contains("ICBG") }?.totalWeight?.toInt() ?: (0 + addedCheckInBaggage - removedCheckInBaggage)
        }else{
            // For example, a stored 15.0 kg with 10 added and 0 removed gives 25. A stored value
            // of 0 falls back to the "STND" entry first, then "ICBG".
            sg?.getUpdatedCheckInBaggage()?.toInt()?.plus(addedCheckInBaggage)?.minus(removedCheckInBaggage)
        }



        binding.txtExcessBaggageDesc.text = "Your flight includes $cabinBaggage kg of cabin baggage & total $checkInBaggage kg of check-in baggage allowance"

        val find = journey?.getPassInfo()?.find { it.passengerKey == addOnsViewModel.selectedPassenger.passengerKey }
        // Because the results are written back, later calls apply their deltas to these totals. A
        // total of 0 sends the next call back to the allowance entries.
        find?.setUpdatedCabinBaggage(cabinBaggage?.toDouble() ?: 0.0)
        find?.setUpdatedCheckInBaggage(checkInBaggage?.toDouble() ?: 0.0)

    }

    private fun setupAnimationView(){
        // Both animators are loaded from animator resources and cast to AnimatorSet; the cast
        // throws if the resource root is not a set.
        front_anim = AnimatorInflater.loadAnimator(
            activity?.applicationContext,
            R.animator.front_animator
        ) as AnimatorSet
        back_anim = AnimatorInflater.loadAnimator(
            activity?.applicationContext,
            R.animator.back_animator
        ) as AnimatorSet
    }
}
