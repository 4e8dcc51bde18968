package com.drararex.AIX.view.fragment.addons

import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter

// Members used here but declared elsewhere in the class:
//   val binding: FragmentAddOnsAncillaryBinding
//   val addOnsViewModel: AddOnsViewModel
//   val bookingViewModel: BookingViewModel
class AddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    private lateinit var addonService: AddOnSelectionService
    
    

    // Shows edit/remove when a wheelchair is already selected for the current journey,
    // otherwise shows an enabled add button.
    private fun handleWheelchairSelection(){
        val wheelChairSsrMap = addonService.selectedAddOns.wheelchairMap

        val selectedWheelChairSsr = wheelChairSsrMap[addonService.selectedJourneyKey]

        // An entry present for this journey but holding an empty list counts as no selection, so
        // the add path runs.
        if (selectedWheelChairSsr != null && selectedWheelChairSsr.size > 0) {
            binding.buttonAdd.visibility = View.GONE
            binding.textView21.text = getString(R.string.wheelchairMessage)
            binding.buttonEdit.visibility = View.VISIBLE
            binding.buttonRemove.visibility = View.VISIBLE



        } else {
            binding.buttonAdd.visibility = View.VISIBLE
            binding.buttonEdit.visibility = View.GONE
            binding.buttonRemove.visibility = View.GONE

            val availMergedAddOns = addOnsViewModel.availMergedAddOns

            val wheelchairAvailable =
                availMergedAddOns?.wheelChairSsrList?.get(addonService.selectedJourneyKey)
                    ?.find {
                        // Case-insensitive substring match against the localized string; the first
                        // matching SSR wins, and the result is null when the journey has no list
                        // or nothing matches.
                        it.wheelChairSsr.name.contains(
                            getString(R.string.paraplegic),
                            true
                        )
                    }?.wheelChairSsr?.available

            // Until the LiveData has a value this is null, and both passenger lists fall back to
            // empty.
            val passengers = bookingViewModel.detailedPassengers.value
            // A passenger whose map holds this journey's key with an empty list lands here but is
            // dropped by the next filter, which keeps only non-empty selections.
            val selectedPassengerList = passengers?.filter { it.selectedAddons.wheelchairMap[addonService.selectedJourneyKey] != null }
                ?: emptyList()

            val alreadySelectedPassenger = selectedPassengerList?.filter { it.selectedAddons.wheelchairMap[addonService.selectedJourneyKey]?.isNotEmpty() == true } ?: emptyList()
            val totalAlreadySelected = alreadySelectedPassenger.size

            if (addOnsViewModel.ssrCodeQuad == 0 && addOnsViewModel.ssrCodePar == 0) {
                addOnsViewModel.ssrCodePar
            }

            binding.textView21.text = getString(R.string.wheelchairMessage)
            // The add button is restyled and re-enabled whenever this branch runs.
            binding.buttonAdd.setBackgroundResource(R.drawable.rounded_with_orange_ff6423)
            binding.buttonAdd.isEnabled = true
            binding.buttonAdd.isClickable = true

        }

    }

}
