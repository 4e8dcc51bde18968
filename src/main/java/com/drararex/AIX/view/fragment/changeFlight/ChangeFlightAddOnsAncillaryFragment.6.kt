package com.drararex.AIX.view.fragment.changeFlight

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.payments.FareBreakupResponse
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageWeightsAdapter

class ChangeFlightAddOnsAncillaryFragment : Fragment(),
    AddOnsBannerItemAdapter.OnItemClickListener,
    ChangeFlightBaggageWeightsAdapter.OnItemClickListeners,
    ChangeFlightBaggageInternationalWeightsAdapter.OnItemClickListeners {

    lateinit var addonService: AddOnSelectionService

    private lateinit var addOnsBannerItemAdapter: AddOnsBannerItemAdapter

    private fun updatePrebookingUI() {
        // A journey with no stored count is treated as 0.
        val selectedCount =
            addonService.selectedAddOns.extraBaggageCount[addonService.selectedJourneyKey] ?: 0
        binding.textPrebookCount.text = selectedCount.toString()
        // Only counts 0, 1 and 2 change the tints. Gray marks the button that has hit its limit:
        // remove at 0, add at 2. Any other count leaves both tints unchanged.
        when (selectedCount) {
            0 -> {
                DrawableCompat.setTint(
                    binding.btnPrebookRemove.drawable, ContextCompat.getColor(
                        requireContext(), R.color.gray
                    )
                )
                DrawableCompat.setTint(
                    binding.btnPrebookAdd.drawable, ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
            }

            1 -> {
                DrawableCompat.setTint(
                    binding.btnPrebookRemove.drawable, ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
                DrawableCompat.setTint(
                    binding.btnPrebookAdd.drawable, ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
            }

            2 -> {
                DrawableCompat.setTint(
                    binding.btnPrebookRemove.drawable, ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
                DrawableCompat.setTint(
                    binding.btnPrebookAdd.drawable, ContextCompat.getColor(
                        requireContext(), R.color.gray
                    )
                )
            }
        }
    }

    private fun getTotalFare(fareBreakupResponse: FareBreakupResponse) {
        // Expects at least one entry, since index 0 is read unconditionally. The fare is addons
        // plus fees and taxes plus passenger fare, e.g. 100 + 20 + 500 = 620.
        val fare =
            (fareBreakupResponse[0].totalAddOns + fareBreakupResponse[0].totalFeeAndTaxes + fareBreakupResponse[0].totalPasengerFare).toString()
        binding.bottomFixedBar.textTotalFare.text = fare
        // With two or more entries, the second entry's three totals are added to the first.
        // Entries after index 1 are not counted.
        if (fareBreakupResponse.size > 1) {
            val fare2 =
                (fareBreakupResponse[0].totalAddOns + fareBreakupResponse[0].totalFeeAndTaxes + fareBreakupResponse[0].totalPasengerFare +
                        fareBreakupResponse[1].totalAddOns + fareBreakupResponse[1].totalFeeAndTaxes + fareBreakupResponse[1].totalPasengerFare).toString()
            binding.bottomFixedBar.textTotalFare.text = fare2
        }
    }

    private fun setupAdapters() {
        setMealsAdapter(0)
        setPassengerDetailsAdapter()
        setLegsAdapter()
        setBaggageAdapter()
        setBundleAdapter()
        setPopularAddOnsAdapter()
        setupFlyPorter()
    }

    private fun setPopularAddOnsAdapter() {

        // Number of passengers with the PVIP banner add-on selected on the current journey
        var peerViewCount = 0
        changeFlightAddOnsViewModel.passengerDetails.value?.forEach { passengerDetails ->
            if (passengerDetails.modifiedSelectedAddons.journeyBannerSsrsMap[addonService.selectedJourneyKey]?.firstOrNull {
                    it.ssrCode == "PVIP"
                }?.ssrCode.isNullOrEmpty().not()
            ) {
                peerViewCount++
            }
        }

        // Missing passenger, banner or SSR lists fall back to empty lists, so the adapter never
        // receives null.
        addOnsBannerItemAdapter = AddOnsBannerItemAdapter(
            changeFlightAddOnsViewModel.passengerDetails.value ?: mutableListOf(),
            addonService,
            changeFlightAddOnsViewModel.availMergedAddOns.bannerSsrList[addonService.selectedJourneyKey]
                ?: mutableListOf(),
            this,
            manageViewModel,
            changeFlightAddOnsViewModel.allSsrs?.data?.journeySsrs?.firstOrNull {
                // These SSRs are matched on the selected journey's key from the view model, not on
                // addonService.selectedJourneyKey.
                it.journeyKey == changeFlightAddOnsViewModel.selectedJourney.value?.journeyKey
            }?.ssrs
                ?: listOf(),
            peerViewCount
        )
        binding.recyclerPopularAddons.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = addOnsBannerItemAdapter
        }
    }
}
