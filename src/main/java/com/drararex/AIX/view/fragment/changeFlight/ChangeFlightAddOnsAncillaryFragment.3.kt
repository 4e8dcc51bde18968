package com.drararex.AIX.view.fragment.changeFlight

import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AddOns
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PassengerDetailsAdapter

class ChangeFlightAddOnsAncillaryFragment : Fragment(),
    ChangeFlightBaggageWeightsAdapter.OnItemClickListeners,
    ChangeFlightBaggageInternationalWeightsAdapter.OnItemClickListeners,
    AddOnsBannerItemAdapter.OnItemClickListener {

    lateinit var addonService: AddOnSelectionService
    private lateinit var aemAddOnsDetails: AddOns
    private lateinit var passengerDetailsAdapter: PassengerDetailsAdapter


    /**
     * onStart runs every time the fragment becomes visible, which is why the SSR seeding above is
     * guarded per leg.
     */
    override fun onStart() {
        super.onStart()
        aemAddOnsDetails = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns
        val freeMealCode = aemAddOnsDetails.freeMealCode

        // Store the free meal SSR data only when nothing is stored yet for the selected leg
        if (changeFlightAddOnsViewModel.storeSSrData[addonService.selectedLegKey] == null) {
            changeFlightAddOnsViewModel.storeSSrData(freeMealCode = freeMealCode)
        } else if (changeFlightAddOnsViewModel.storeSSrData[addonService.selectedLegKey] != null) {
            if (changeFlightAddOnsViewModel.storeSSrData[addonService.selectedLegKey]?.size == 0) {
                changeFlightAddOnsViewModel.storeSSrData(freeMealCode = freeMealCode)
            }
        }

        checkInViewModel.fetchFareBreakupAndState(checkInViewModel.navToken)
        setUpViews()
        setupListeners()
        setupViewModel()
        setupAdapters()

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                this.javaClass,
                0
            )
        )

        manageViewModel.setFlowNavIndicator(NavigationPath.CHANGE_FLIGHT)

        // The loyal-customer title is used only when the stored flag is exactly "Y".
        binding.txtSuperSaverPacks.text = if(Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER) =="Y") {
            aemAddOnsDetails.tab1TitleLoyal
        }else {
            aemAddOnsDetails.tab1Title
        }
        binding.txtTemptingMeals.text = aemAddOnsDetails.tab2Title
        binding.txtExcessBaggage.text = aemAddOnsDetails.tab3Title
        binding.prebookTitle.text = aemAddOnsDetails.infoTitle
        binding.textView12.text = aemAddOnsDetails.infoDescription
        binding.textView19.text = aemAddOnsDetails.bannerSectionTitle

        binding.textView20.text = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairTitle
        binding.textView21.text = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairDesc

        val paxCount: List<PassengerDetails>? = checkInViewModel.detailedPassengers.value
        // A null passenger list counts as zero. These checkboxes are only ever made visible here,
        // never hidden.
        if ((paxCount?.size ?: 0) > 1) {
            binding.checkBoxBundle.visibility = View.VISIBLE
            binding.checkBoxMeals.visibility = View.VISIBLE
        }
         passengerDetailsAdapter.updateNavIndicator("")

        binding.bottomFixedBar.imgFareDropDown.visibility = View.GONE
        binding.bottomFixedBar.labelFare.text = "Total Add-ons"

         binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), getModifiedFare())

        val lpAmount = Utils.getString(requireActivity(),
            AAIAppHelper.LOYALTY_POINTS)

        val points = lpAmount?.toDouble().toString()
        binding.bottomFixedBar.textTotalFareWallet.text = points

        // Journey keys are copied into the baggage list before the dynamic baggage setup reads it.
        updateKeyForBaggageList()
        setupDynamicBaggage(0, 0, 0, 0)

        handleWheelchairSelection()

    }

    private fun setUpViews() {
        // This is zero when the bundles or their data are null, and zero bundles always hides the
        // packs layout.
        val paidBundleCount = changeFlightAddOnsViewModel.allBundles?.data?.size ?: 0

        if (paidBundleCount > 0) {
            // Only the first fare of the first segment decides the product class. A null journey
            // or fare makes productClass.toString() return "null", which matches none of the
            // excluded classes.
            val isPremiumFlight = checkInViewModel.selectedJourney.value?.segments?.get(0)?.fares?.get(0)
            // Packs show only in the ONWARD or RETURN state, and only when the class is none of
            // PREMIUM, HF, VISTA_VIP or VV. Any other state hides them.
            if (changeFlightAddOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD &&
                (isPremiumFlight?.productClass.toString() != "PREMIUM" &&
                    isPremiumFlight?.productClass.toString() != "HF" &&
                    isPremiumFlight?.productClass.toString() != FareType.VISTA_VIP.toString() &&
                    isPremiumFlight?.productClass.toString() != "VV")) {
                binding.superSaverPacksLayout.visibility = View.VISIBLE
            }else if (changeFlightAddOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN &&
                (isPremiumFlight?.productClass.toString() != "PREMIUM" &&
                    isPremiumFlight?.productClass.toString() != "HF" &&
                    isPremiumFlight?.productClass.toString() != FareType.VISTA_VIP.toString() &&
                    isPremiumFlight?.productClass.toString() != "VV")) {
                binding.superSaverPacksLayout.visibility = View.VISIBLE
            }else{
                binding.superSaverPacksLayout.visibility = View.GONE
            }
        }else{
            binding.superSaverPacksLayout.visibility = View.GONE
        }

        // The meals section is shown only when at least one leg SSR exists.
        if(changeFlightAddOnsViewModel.allSsrs.data.legSsrs.isNotEmpty()){
            binding.temptingMealsLayout.visibility = View.VISIBLE
        }else{
            binding.temptingMealsLayout.visibility = View.GONE
        }

    }


    /**
     * Index 0 holds the onward journey and index 1 the return journey. A null or empty key leaves
     * that entry's existing key in place.
     */
    private fun updateKeyForBaggageList() {
        if(!changeFlightAddOnsViewModel.selectedOnwardJourney?.journeyKey.isNullOrEmpty()) {
            checkInViewModel.changeFlightBaggageList[0].journeyKey = changeFlightAddOnsViewModel.selectedOnwardJourney?.journeyKey ?: ""
        }
        if(!(changeFlightAddOnsViewModel.selectedReturnJourney?.journeyKey).isNullOrEmpty()) {
            if(checkInViewModel.changeFlightBaggageList.size > 0) {
                checkInViewModel.changeFlightBaggageList[1].journeyKey = changeFlightAddOnsViewModel.selectedReturnJourney?.journeyKey ?: ""
            }
        }
    }




}
