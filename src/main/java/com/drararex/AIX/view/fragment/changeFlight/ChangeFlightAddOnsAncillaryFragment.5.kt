package com.drararex.AIX.view.fragment.changeFlight

import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageWeightsAdapter

// Fragment that drives the add-ons and ancillary screen of a flight change.
// setupViewModel sets up the observers on the view models and refreshes the adapters,
// pricing text and baggage, meal and wheelchair sections when the selected passenger,
// segment, leg or add-on status changes.
class ChangeFlightAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    ChangeFlightBaggageWeightsAdapter.OnItemClickListeners,
    ChangeFlightBaggageInternationalWeightsAdapter.OnItemClickListeners {

    lateinit var addonService: AddOnSelectionService

    /**
     * Registers every observer against viewLifecycleOwner, so callbacks stop when the view is
     * destroyed and binding is only touched while a view exists.
     */
    private fun setupViewModel() {

        addonService.apply {
            prebookBaggagePrice
            // Set once when setupViewModel runs. It reads "Additional Piece @ <fare>/baggage".
            binding.textPrebook.text =
                "Additional Piece @ " + Utils.fareStringCreation(requireContext(), prebookBaggagePrice, false, true) + "/baggage"
        }

        changeFlightAddOnsViewModel.apply {
            // A passenger list change refreshes every add-on section, including the popular
            // add-ons banner and the total fare shown in the bottom bar.
            passengerDetails.observe(viewLifecycleOwner) { list ->

                addonsMealAdapter.updateSelections()
                baggageAdapter.notifyDataSetChanged()
                bundleOverviewAdapter.notifyDataSetChanged()
                updatePrebookingUI()
                setupFlyPorter()
                // RecyclerView throws IllegalStateException if notified while it computes a
                // layout, so the banner refresh is skipped in that case and waits for the next
                // emission.
                if (!binding.recyclerPopularAddons.isComputingLayout) {
                    addOnsBannerItemAdapter.notifyDataSetChanged()
                }

                binding.bottomFixedBar.textTotalFare.text =
                    Utils.fareStringCreation(requireContext(), modifiedFare)

                setupDynamicBaggage(0, 0, 0, 0)
                handleWheelchairSelection()

            }
            // Switching passenger rebuilds the add-ons adapter for the current segment's product
            // class before the meal selections and other lists are refreshed.
            selectedPassengerKey.observe(viewLifecycleOwner) {

                passengerDetailsAdapter.notifyDataSetChanged()

                // A null journey makes the size 0, so any position, including the default 0, fails
                // this check and the product class is "". Example: position 2 with 2 segments
                // gives "".
                val productClass =
                    if ((changeFlightAddOnsViewModel.selectedSegmentKeyPosition.value
                            ?: 0) < checkInViewModel.selectedJourney.value?.segments?.size ?: 0
                    ) {

                        checkInViewModel.selectedJourney.value?.segments?.let {
                            it[changeFlightAddOnsViewModel.selectedSegmentKeyPosition.value
                                ?: 0]?.fares?.get(
                                0
                            )
                        }.let { it1 ->
                            if (CalendarSelectionState.ONWARD == changeFlightAddOnsViewModel.selectedJourneyState.value) {
                                it1?.productClass
                            } else if (CalendarSelectionState.RETURN == changeFlightAddOnsViewModel.selectedJourneyState.value) {
                                it1?.productClass

                            } else {
                                ""
                            }
                        }
                    } else {
                        ""
                    }

                setAddOnsAdapter(productClass)
                addonsMealAdapter.updateSelections()

                baggageAdapter.notifyDataSetChanged()
                bundleOverviewAdapter.notifyDataSetChanged()
                updatePrebookingUI()
                if (!binding.recyclerPopularAddons.isComputingLayout) {
                    addOnsBannerItemAdapter.notifyDataSetChanged()
                }
                setupDynamicBaggage(0, 0, 0, 0)
                handleWheelchairSelection()

            }

            // A leg change rebuilds the add-ons for the current product class and refreshes the
            // leg list. It does not touch the baggage list or the prebooking UI.
            selectedLegKey.observe(viewLifecycleOwner) {

                val productClass =
                    if ((changeFlightAddOnsViewModel.selectedSegmentKeyPosition.value
                            ?: 0) < checkInViewModel.selectedJourney.value?.segments?.size ?: 0
                    ) {

                        checkInViewModel.selectedJourney.value?.segments?.let {
                            it[changeFlightAddOnsViewModel.selectedSegmentKeyPosition.value
                                ?: 0]?.fares?.get(
                                0
                            )
                        }.let { it1 ->
                            if (CalendarSelectionState.ONWARD == changeFlightAddOnsViewModel.selectedJourneyState.value) {
                                it1?.productClass
                            } else if (CalendarSelectionState.RETURN == changeFlightAddOnsViewModel.selectedJourneyState.value) {
                                it1?.productClass

                            } else {
                                ""
                            }
                        }
                    } else {
                        ""
                    }

                setAddOnsAdapter(productClass)
                addonsMealAdapter.updateSelections()
                journeyLegAdapter.notifyDataSetChanged()
                bundleOverviewAdapter.notifyDataSetChanged()
                setupDynamicBaggage(0, 0, 0, 0)
                handleWheelchairSelection()
            }
        }

        bookingViewModel.apply {
            checkedMeals.observe(viewLifecycleOwner) {
                // Only a false value unchecks the meals box. True leaves the box's state as it is.
                if (!it) {
                    binding.checkBoxMeals.isChecked = false
                }
            }


        }

        changeFlightAddOnsViewModel.availAddOnsMultipleLoad.observe(viewLifecycleOwner) {
            if (it == Status.LOADING) {
                binding.loaderAddOns.root.visibility = View.VISIBLE
            } else if (it == Status.SUCCESS) {
                binding.loaderAddOns.root.visibility = View.GONE
                // Here the segment position is used without the size check applied in the
                // selection observers.
                val productClass =
                    checkInViewModel.selectedJourney.value?.segments?.get(
                        changeFlightAddOnsViewModel.selectedSegmentKeyPosition.value ?: 0
                    )
                        ?.fares?.get(
                            0
                        )
                val fareType = if (CalendarSelectionState.ONWARD == changeFlightAddOnsViewModel.selectedJourneyState.value) {
                    productClass?.productClass
                } else if (CalendarSelectionState.RETURN == changeFlightAddOnsViewModel.selectedJourneyState.value)
                    productClass?.productClass
                else {
                    ""
                }
                setAddOnsAdapter(fareType)
                addonsMealAdapter.updateSelections()
                // After new add-ons load, selections are reapplied first, then the meal list is
                // fully rebound.
                addonsMealAdapter.notifyDataSetChanged()

            }

        }
        changeFlightAddOnsViewModel.availSyncAddOns.observe(viewLifecycleOwner) {
            if (it == Status.LOADING) {
                binding.loaderAddOns.root.visibility = View.VISIBLE
            } else if (it == Status.SUCCESS) {
                binding.loaderAddOns.root.visibility = View.GONE
                val productClass =
                    checkInViewModel.selectedJourney.value?.segments?.get(
                        changeFlightAddOnsViewModel.selectedSegmentKeyPosition.value ?: 0
                    )
                        ?.fares?.get(
                            0
                        )
                val fareType = if (CalendarSelectionState.ONWARD == changeFlightAddOnsViewModel.selectedJourneyState.value) {
                    productClass?.productClass
                } else if (CalendarSelectionState.RETURN == changeFlightAddOnsViewModel.selectedJourneyState.value)
                    productClass?.productClass
                else {
                    ""
                }
                setAddOnsAdapter(fareType)
                addonsMealAdapter.updateSelections()
                addonsMealAdapter.notifyDataSetChanged()
            }
        }
        // All three status observers drive the same loader. The latest LOADING shows it and the
        // latest SUCCESS hides it, whichever call sent it. Other statuses leave it as it is.
        changeFlightAddOnsViewModel.addOnAPIStatus.observe(viewLifecycleOwner) {
            if (it == Status.LOADING) {
                binding.loaderAddOns.root.visibility = View.VISIBLE
            }
            if (it == Status.SUCCESS) {
                binding.loaderAddOns.root.visibility = View.GONE
            }
        }

    }

}
