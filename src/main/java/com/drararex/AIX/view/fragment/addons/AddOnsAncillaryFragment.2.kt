package com.drararex.AIX.view.fragment.addons

import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.entity.addons.AddOns
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PassengerDetailsAdapter
import java.util.Locale

class AddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners, BaggageInternationalWeightsAdapter.OnItemClickListeners {

    private lateinit var passengerDetailsAdapter: PassengerDetailsAdapter
    private lateinit var aemAddOnsDetails : AddOns

    override fun onStart() {
        super.onStart()
        // This must be assigned before the setup calls below, because they read this lateinit
        // field.
        aemAddOnsDetails = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns
        // onStart runs every time the fragment becomes visible, so this seeds the data only once
        // and keeps earlier entries on later visits.
        if(addOnsViewModel.storeSSrData.isEmpty()){
            addOnsViewModel.storeSSrData(aemAddOnsDetails.freeMealCode)
        }
        bookingViewModel.fetchFareBreakupAndState(bookingViewModel.navToken ?: "")
        setUpViews()
        setupListeners()
        setupViewModel()
        setupAdapters()
        setupDynamicBaggage()
        handleWheelchairSelection()

        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(
            requireActivity(), this@AddOnsAncillaryFragment::class.java, 1))
        passengerDetailsAdapter.updateNavIndicator("FromBooking")

        //  "Super Saver" tab
        if(Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER)== "Y"){
            binding.txtSuperSaverPacks.text = aemAddOnsDetails.tab1TitleLoyal
        }
        else {
            binding.txtSuperSaverPacks.text = aemAddOnsDetails.tab1Title
        }
        // Meals and excess baggage tabs
        binding.txtTemptingMeals.text = aemAddOnsDetails.tab2Title
        binding.txtExcessBaggage.text = aemAddOnsDetails.tab3Title
        // Pre-book info and banner section
        binding.prebookTitle.text = aemAddOnsDetails.infoTitle
        binding.textView12.text = aemAddOnsDetails.infoDescription
        binding.textView19.text = aemAddOnsDetails.bannerSectionTitle

        //Wheelchair text
        binding.textView20.text =  cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairTitle
        binding.textView21.text =  cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairDesc

        binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), totalAddonsPrice)
        binding.bottomFixedBar.imgFareDropDown.visibility = View.GONE
        binding.bottomFixedBar.labelFare.text = "Total Add-ons"

        val passengerList =bookingViewModel.detailedPassengers.value as? ArrayList<PassengerDetails>
        // A null or non-ArrayList passenger value counts as 0, so the bundle and meal checkboxes
        // stay hidden.
        if ((passengerList?.size ?: 0) > 1) {
            binding.checkBoxBundle.visibility = View.VISIBLE
            binding.checkBoxMeals.visibility = View.VISIBLE
        }
        setUpTotalAndWallet(totalAddonsPrice)
        setupAnimationView()
    }

    /**
     * Shows or hides the add-on sections depending on the available data.
     */

    private fun setUpViews() {
        // Check if there are any super saver packs
        val hasSuperSaverPacks = (addOnsViewModel.allBundles?.data?.size ?: 0) > 0
        val journeyState =  addOnsViewModel.selectedJourneyState.value
        // A null fareType turns into the string "null", which is not an excluded type, so the
        // packs can still show.
        val onwardFareType = (searchFlightViewModel.onwardSelectedFlight.value as? SelectedFlight)?.fareType.toString()
        val returnFareType = (searchFlightViewModel.returnSelectedFlight.value as? SelectedFlight)?.fareType.toString()

        // Onward and return each check their own fare type. Any other journey state hides the
        // packs.
        if(hasSuperSaverPacks && journeyState == CalendarSelectionState.ONWARD &&
            (onwardFareType != "PREMIUM" && onwardFareType != FareType.VISTA_VIP.toString()))
        {
            binding.superSaverPacksLayout.visibility = View.VISIBLE
        }
        else if(hasSuperSaverPacks && journeyState == CalendarSelectionState.RETURN)
        {
            if(returnFareType != "PREMIUM" && returnFareType != FareType.VISTA_VIP.toString()) {
                binding.superSaverPacksLayout.visibility = View.VISIBLE
            }
            else{
                binding.superSaverPacksLayout.visibility = View.GONE
            }
        }
        else
        {
            binding.superSaverPacksLayout.visibility = View.GONE
        }
        val journeyType = Utils.getString(requireContext(), "JourneyType")
        // With ignoreCase false, only an exact, case-sensitive match hides the pre-book text.
        if (journeyType.equals(AAIAppHelper.KI5CarrierCode, false)) {
            binding.ixPreBookTextLayout.visibility = View.GONE
        }
        else {
            binding.ixPreBookTextLayout.visibility = View.VISIBLE
        }


        // Tempting Meal
        val temptingMealSepartorVisibility = addOnsViewModel.allSsrs?.data?.legSsrs?.size ?: 0 > 0
        // The elvis operator binds tighter than ">", so this means (size ?: 0) > 0.
        if(temptingMealSepartorVisibility){
            binding.temptingMealsLayout.visibility = View.VISIBLE
        }
        else{
            binding.temptingMealsLayout.visibility = View.GONE
        }
    }

    /**
     * Builds the excess-baggage text from the included allowance plus any baggage already saved
     * for this journey.
     */
    private fun setupDynamicBaggage() {
        val baggageData = addOnsViewModel.allSsrs
        val currentJourney = addOnsViewModel.selectedJourney.value as? Journey
        // Allowances are kept only for the selected passenger and the current journey. With no
        // current journey, only entries whose journeyKey is null match.
        val baggageAllowances = baggageData?.baggageAllowance?.get(
            addOnsViewModel.selectedPassenger.passengerKey)?.filter { it.journeyKey == currentJourney?.journeyKey
        }
        // Cabin allowance comes from the first "CBAG" entry and check-in from the first "STND"
        // entry. Each falls back to 0 when there is no match.
        var cabinWeight = baggageAllowances?.firstOrNull { it.typeCodes.contains("CBAG") }?.totalWeight?.toInt() ?: 0
        var checkInWeight = baggageAllowances?.firstOrNull { it.typeCodes.contains("STND") }?.totalWeight?.toInt() ?: 0
        val localSavedSSRAncillary = addOnsViewModel.selectedPassenger.selectedAddons.journeySsrsMap
        if(!localSavedSSRAncillary.isNullOrEmpty()) {
            // Weight text such as "+5kg" is lowercased and stripped of "+" and "kg", leaving "5",
            // which becomes 5. Any other leftover text, such as "5.5", makes toInt() throw.
            val cabin = localSavedSSRAncillary[currentJourney?.journeyKey]?.firstOrNull { it.baggageType.contains("Cabin") }?.weight?.lowercase(Locale.getDefault())?.replace("+", "")?.replace("kg", "")?.trim()?.toInt() ?: 0
            val check = localSavedSSRAncillary[currentJourney?.journeyKey]?.firstOrNull { it.baggageType.contains("Check") }?.weight?.lowercase(Locale.getDefault())?.replace("+", "")?.replace("kg", "")?.trim()?.toInt() ?: 0
            // Bought extras are added on top of the included allowance, so a 7 kg cabin allowance
            // plus a saved "+5kg" shows as 12.
            cabinWeight += cabin
            checkInWeight += check
        }
        binding.txtExcessBaggageDesc.text = "Your flight includes $cabinWeight" + "kg of cabin baggage & $checkInWeight" + "kg of check-in baggage allowance"
    }
}
