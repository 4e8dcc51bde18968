package com.drararex.AIX.view.fragment.manageAddOns

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.addons.AddOns
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PassengerDetailsAdapter

class ManageAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener, BaggageWeightAdapter.OnItemClickListeners, BaggageInternationalWeightsAdapter.OnItemClickListeners {
    lateinit var addonService: AddOnSelectionService
    private lateinit var passengerDetailsAdapter: PassengerDetailsAdapter
    private var aemAddOnsDetails: AddOns? = null

    override fun onStart() {
        super.onStart()
        aemAddOnsDetails =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns
        val freeMealCode =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.freeMealCode
        // Store the SSR data only when nothing is stored yet for the selected leg
        if (addOnsViewModel.getStoreSSrData()[addonService.getSelectedLegKey()] == null) {
            addOnsViewModel.storeSSrData(freeMealCode)
        } else if (addOnsViewModel.getStoreSSrData()[addonService.getSelectedLegKey()]?.size == 0) {
            addOnsViewModel.storeSSrData(freeMealCode)
        }
        AnalyticsUtils.prepareAnalyticsParams(requireActivity() as Activity, AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity, javaClass, 0))

        if (Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
            binding.txtSuperSaverPacks.text =
                cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.tab1TitleLoyal
        } else {
            binding.txtSuperSaverPacks.text =
                cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.tab1Title
        }
        binding.txtTemptingMeals.text =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.tab2Title
        binding.txtExcessBaggage.text =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.tab3Title
        binding.prebookTitle.text =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.infoTitle
        binding.textView12.text =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.infoDescription
        binding.textView19.text =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.bannerSectionTitle
        binding.textView20.text =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairTitle
        binding.textView21.text =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairDesc
        setupViews()
        setupListeners()
        setupViewModel()
        setupAdapters()
        setupFlyPorter()
        // The bundle and meal checkboxes are only shown when there is more than one passenger;
        // with a null list the count is taken as 0.
        if ((checkInViewModel.getDetailedPassengers().value?.size ?: 0) > 1) {
            binding.checkBoxBundle.visibility = View.VISIBLE
            binding.checkBoxMeals.visibility = View.VISIBLE


        }
        // The first passenger is selected by default; if the list is null or has no key, an empty
        // key is passed.
        addonService.selectedPassenger(checkInViewModel.getDetailedPassengers().value?.get(0)?.passengerKey ?: "")

        passengerDetailsAdapter.updateNavIndicator("")

        binding.bottomFixedBar.labelFare.text = "Total Add ons"
        requireContext().let {
            binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(
                it,
                0.0,
                isTotal = true
            )
        }
        // Set the fare string creation
        requireContext().let { binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(it, modifiedFare) }

        setupAnimationView()
        // Called with zero deltas so the allowance text reflects the stored or allowance values
        // without changing them, except that an empty computed value is stored as 0.0.
        setupDynamicBaggage(0, 0, 0, 0)
        handleWheelchairSelection()
    }

    private fun setupDynamicBaggage(
        addedCabinBaggage: Int,
        removedCabinBaggage: Int,
        addedCheckInBaggage: Int,
        removedCheckInBaggage: Int,
    ) {
        // Allowance rows are looked up by the selected passenger's key, then narrowed to the
        // selected journey; a missing entry yields an empty list, so the type-code lookups below
        // fall through to the added/removed arithmetic.
        val baggageAllowance = addOnsViewModel.getAllSsrs()?.baggageAllowance?.get(addOnsViewModel.getSelectedPassenger().passengerKey)
        val filteredBaggageAllowance =
            baggageAllowance?.filter { it.journeyKey == addOnsViewModel.getSelectedJourney().value?.journeyKey } ?: emptyList()
        var newCabinBaggage: Int?
        var newCheckInBaggage: Int?
        val updatedBaggage = checkInViewModel.getUpdatedBaggageList().find { it.journeyKey == addOnsViewModel.getSelectedJourney().value?.journeyKey }?.passInfo?.find { it.passengerKey == addOnsViewModel.getSelectedPassenger().passengerKey }
        // A stored value of exactly 0.0 is treated as "not yet set", so the allowance's CBAG
        // weight is used instead of the passed deltas; if no CBAG row exists, the deltas are
        // applied to zero, e.g. added 7, removed 0 gives 7.
        if (updatedBaggage?.updatedCabinBaggage == 0.0) {
            newCabinBaggage = if(filteredBaggageAllowance.find{it.typeCodes.contains("CBAG")}!=null){
                filteredBaggageAllowance.find { it.typeCodes.contains("CBAG") }?.totalWeight?.toInt()
            }else{
                (0 + addedCabinBaggage - removedCabinBaggage)
            }
        } else if (updatedBaggage != null) {
            newCabinBaggage = addedCabinBaggage + updatedBaggage.updatedCabinBaggage.toInt() - removedCabinBaggage
        } else {
            // With no stored entry for this journey and passenger, the text shows "null kg" and
            // nothing is written back.
            newCabinBaggage = null
        }

        // STND is preferred over ICBG; only when neither row exists are the check-in deltas
        // applied to zero.
        if (updatedBaggage?.updatedCheckInBaggage == 0.0) {
            newCheckInBaggage =  if(filteredBaggageAllowance.find{it.typeCodes.contains("STND")}!=null){
                filteredBaggageAllowance.find { it.typeCodes.contains("STND") }?.totalWeight?.toInt()
            }else{
                if(filteredBaggageAllowance.find{it.typeCodes.contains("ICBG")}!=null){
                    filteredBaggageAllowance.find { it.typeCodes.contains("ICBG") }?.totalWeight?.toInt()
                }else {
                    (0 + addedCheckInBaggage - removedCheckInBaggage)

                }
            }
        } else if (updatedBaggage != null) {
            newCheckInBaggage = addedCheckInBaggage + updatedBaggage.updatedCheckInBaggage.toInt() - removedCheckInBaggage
        } else {
            newCheckInBaggage = null
        }
        binding.txtExcessBaggageDesc.text = "Your flight includes $newCabinBaggage kg of cabin baggage & total $newCheckInBaggage kg of check-in baggage allowance"

        // Writing the result back makes the next call with non-zero deltas add to this total
        // rather than to the allowance. If the computed value became 0 it is stored as 0.0, so the
        // next call reads the allowance again.
        checkInViewModel.getUpdatedBaggageList().find { it.journeyKey == addOnsViewModel.getSelectedJourney().value?.journeyKey }?.passInfo?.firstOrNull {
            it.passengerKey == addOnsViewModel.getSelectedPassenger().passengerKey
        }?.apply {
            updatedCabinBaggage = newCabinBaggage?.toDouble() ?: 0.0
            updatedCheckInBaggage = newCheckInBaggage?.toDouble() ?: 0.0
        }
    }
}
