/*
 * Shows the meal of the bundle upgrade chosen on screen for the current leg, lets the user check
 * or uncheck that meal and pick a complimentary drink, then Confirm or Cancel. All selection state
 * sits in the shared AddOnsViewModel: VirtualSelectionService holds maps keyed by leg key, and
 * AddOnSelectionServiceImpl, built on the same view model, supplies the selected leg, journey,
 * passenger and bundle and applies the change. onCreateView must inflate the binding and create
 * both services before setupListener, setupViewModel and setupContent run, since all three read
 * them.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentTemptingMealsDescBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.addons.AvailUpgradSsr
import com.drararex.AIX.model.entity.addons.ExtraSsrHolder
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.services.VirtualSelectionService
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.BundleCompDrinkAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ManageBundleDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView; the binding accessor asserts non-null, so any use before inflation
     * throws.
     */
    private var _binding: FragmentTemptingMealsDescBinding? = null
    private lateinit var complimentaryDrinksAdapter: BundleCompDrinkAdapter
    /**
     * Written only by the Cancel handler; setupContent declares a local of the same name that
     * shadows this field.
     */
    private var actualSelectedSsr: SelectedSsr? = null

    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so the dialog sees the
     * same selection state as the screen that opened it.
     */
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private lateinit var addOnsService: AddOnSelectionService
    private lateinit var virtualSelection: VirtualSelectionService

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTemptingMealsDescBinding.inflate(inflater, container, false)

        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        // The !! throws if the view model has no virtual selection when the dialog opens.
        virtualSelection = addOnsViewModel.getVirtualSelection()!!

        // The upgrade is captured once, at view creation. Confirm and Cancel act on this snapshot
        // even if the map entry for the leg changes later. Listeners and content are set only when
        // the selected leg has a virtual upgrade (the pack screen made again under this dialog
        // starts a new, empty selection); otherwise the dialog keeps its layout defaults.
        if (virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey] != null) {
            setupListener(
                virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey]!!
            )
            // The observer is registered before setupContent creates the lateinit adapter.
            // LiveData only calls observers once the view lifecycle is started, which is after
            // onCreateView returns, so the adapter exists by then.
            setupViewModel()
            setupContent()
        }

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity() as Activity,
            AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity() as Activity,
                javaClass,
                0
            )
        )

        return binding.root
    }

    /**
     * The dialog window exists by onStart, so the size is set here: full width, with height
     * wrapping the content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun setupViewModel() {
        addOnsViewModel.virtualDrinkSelection.observe(viewLifecycleOwner, Observer {
            // Redraws the whole grid so the newly chosen drink's state shows. The adapter reads
            // the same virtualSelection it was built with.
            complimentaryDrinksAdapter.notifyDataSetChanged()
        })
    }

    private fun setDrinksAdapter(actualSelectedSsr: SelectedSsr?) {
        // Initialize adapter
        complimentaryDrinksAdapter = BundleCompDrinkAdapter(virtualSelection, addOnsService)
        // Configure RecyclerView for Drinks
        binding.gridViewComplementaryDrinks.apply {
            // Three columns, scrolling vertically.
            layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
            adapter = complimentaryDrinksAdapter
        }

        // Drinks offered with the meal that are also upgradable in the selected bundle for this journey
        val availableDrink =
            virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey]!!.mealCard.complimentryDrinks
                .filter { drink ->
                    addOnsService.virtualSelectedBundle
                        ?.bundleDdata
                        ?.pricesByJourney?.get(addOnsService.selectedJourneyKey)?.prices?.getOrNull(0)?.upgradableSsrs?.map { it.ssrCode }
                        ?.contains(
                            drink.dssrCode
                        )
                        ?: false
                }
        // An empty list hides the drinks container and shows the no-drink message.
        if (availableDrink.isEmpty()) {
            binding.complimentaryDrinksInnerL.visibility = View.GONE
            binding.noDrinkText.visibility = View.VISIBLE
        } else {
            binding.complimentaryDrinksInnerL.visibility = View.VISIBLE
            binding.noDrinkText.visibility = View.GONE
        }
    }

    private fun setupContent() {
        val upgradCompObj =
            virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey]!!

        // With no meal image, the error drawable is loaded into the same view instead.
        if (upgradCompObj.mealCard.mealsImage != null) {
            binding.imgTemptingMeal.apply {
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context)
                        .data(Utils.aemImageUrl(upgradCompObj.mealCard.mealsImage))
                        .target(this)
                        .build()
                )
            }
        } else {
            binding.imgTemptingMeal.apply {
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context)
                        .data(R.drawable.img_error)
                        .target(this)
                        .build()
                )
            }
        }

        with(binding) {
            txtTemptingMealName.text = upgradCompObj.mealCard.mealsTitle
            txtTemptingMealDesc.text = upgradCompObj.mealCard.mealsDesc
            txtMealMsg.text = upgradCompObj.mealCard.mealsMsg
            imgVegNonVegMeal.apply {
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context)
                        .data(Utils.aemImageUrl(upgradCompObj.mealCard.mealsCategory))
                        .target(this)
                        .build()
                )
            }
        }

        // This is the upgrade already committed on the passenger for this leg. A matching ssrCode
        // means the meal shown is the one already chosen, so the checkbox starts checked and the
        // drinks are shown.
        val actualSelectedSsr =
            addOnsService.selectedPassenger.selectedAddons.legUpgradableSsrsMap[addOnsService.selectedLegKey]

        if (actualSelectedSsr?.ssrCode == upgradCompObj.upgradSsr.ssrCode) {
            setDrinksAdapter(actualSelectedSsr)
            binding.complimentaryDrinks.visibility = View.VISIBLE
            binding.checkSelectMeal.text = "Selected Meal"
            binding.checkSelectMeal.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            binding.checkSelectMeal.isChecked = true
        } else {
            // The drinks grid is still built, but its container keeps its layout visibility until
            // the checkbox is checked.
            setDrinksAdapter(null)
        }
    }

    private fun setupListener(virtualSelectedUpgrade: AvailUpgradSsr) {
        // Acts only while the leg still has a virtual upgrade. The code and ssr come from the
        // snapshot passed in, and a drink chosen in the comp drink map is sent as well. Without a
        // drink, null is sent instead. The dialog closes either way.
        val confirmListener = View.OnClickListener {
            virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey]?.let {
                virtualSelection.selectedCompDrinkMap[addOnsService.selectedLegKey]?.let {
                    addOnsService.updateBundleUpgrade(
                        virtualSelectedUpgrade.upgradSsr.ssrCode,
                        virtualSelectedUpgrade.upgradSsr,
                        compDrinkSsrCode = virtualSelection.selectedCompDrinkMap[addOnsService.selectedLegKey]?.dssrCode
                    )
                } ?: run {
                    addOnsService.updateBundleUpgrade(
                        virtualSelectedUpgrade.upgradSsr.ssrCode,
                        virtualSelectedUpgrade.upgradSsr,
                        null
                    )
                }
            }

            dialog?.dismiss()
        }
        binding.btnConfirm.setOnClickListener(confirmListener)

        // Clears the virtual meal for the leg, then rebuilds a SelectedSsr from the snapshot so
        // the upgrade can be removed. The drink is read after clearMealSelection, so it reflects
        // whatever that call leaves in the map.
        binding.btnCancel.setOnClickListener {
            virtualSelection.clearMealSelection(addOnsService.selectedLegKey)
            val existingDrink = virtualSelection.selectedCompDrinkMap[addOnsService.selectedLegKey]
            // The ssrKey and price come from the selected passenger's availability entry; the !!
            // throws if the upgrade has no entry for that passenger. A drink, when present, is
            // carried as an ExtraSsrHolder, and the last argument is the passenger's committed ssr
            // for the leg.
            actualSelectedSsr = SelectedSsr(
                virtualSelectedUpgrade.upgradSsr.ssrCode,
                virtualSelectedUpgrade.upgradSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.ssrKey!!,
                virtualSelectedUpgrade.upgradSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price!!,
                virtualSelectedUpgrade.upgradSsr.name,
                existingDrink?.dssrCode?.let { ExtraSsrHolder(it, null, existingDrink.drinkName, null) },
                addOnsService.selectedPassenger.selectedAddons.legUpgradableSsrsMap[addOnsService.selectedLegKey]?.ssr
            )
            addOnsService.removeBundleUpgrade(actualSelectedSsr!!)
            dialog?.dismiss()
        }

        // The checked branch reproduces the state setupContent gives an already chosen meal.
        // Unchecking hides the drinks, greys the label and disables Confirm without touching the
        // virtual selection.
        binding.checkSelectMeal.setOnClickListener {
            if (binding.checkSelectMeal.isChecked) {
                binding.complimentaryDrinks.visibility = View.VISIBLE
                binding.checkSelectMeal.text = "Selected Meal"
                binding.checkSelectMeal.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                binding.btnConfirm.setBackgroundResource(R.drawable.button_enabled)
                // Restores the Confirm action that is cleared when the meal is unchecked
                binding.btnConfirm.setOnClickListener(confirmListener)
            } else {
                binding.complimentaryDrinks.visibility = View.GONE
                binding.checkSelectMeal.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                binding.checkSelectMeal.text = "Select Meal"
                binding.btnConfirm.setBackgroundResource(R.drawable.button_disabled)
                // Confirm does nothing while no meal is selected; checking again reinstalls it.
                binding.btnConfirm.setOnClickListener { }
            }
        }
    }
}
