/*
 * Shows a dialog with the upgradable meal picked for the current leg and its complimentary drinks,
 * and lets the user confirm or cancel that pick. onCreateView builds a change-flight add-on
 * service over the activity-shared view model and takes the view model's virtual selection. When
 * that selection has an upgrade for the leg, it wires the buttons, observes drink changes and
 * fills the content. Confirm writes the upgrade, and any chosen drink, through the service. Cancel
 * clears the virtual selection.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentTemptingMealsDescBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.addons.AvailUpgradSsr
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.ChangeFlightAddOnSelectionServiceImpl
import com.drararex.AIX.model.services.VirtualSelectionService
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.BundleCompDrinkAdapter
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeFlightBundleDialogFragment : DialogFragment() {
    private var _binding: FragmentTemptingMealsDescBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Assigned only in setDrinksAdapter, which setupContent calls. The observer registered in
     * setupViewModel calls into it, so setupContent must run before that observer first fires.
     */
    private lateinit var complimentaryDrinksAdapter: BundleCompDrinkAdapter
    private var actualSelectedSsr: SelectedSsr? = null
    private lateinit var addOnsService: AddOnSelectionService;
    private lateinit var virtualSelection: VirtualSelectionService;

    /**
     * The view model is shared at activity scope, so the virtual selection and drink LiveData are
     * the same objects the screens under this dialog use.
     */
    private val changeFlightAddOnsViewModel: ChangeFlightAddOnsViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentTemptingMealsDescBinding.inflate(inflater, container, false)


        addOnsService = ChangeFlightAddOnSelectionServiceImpl(changeFlightAddOnsViewModel)
        // The non-null assertion throws unless a virtual selection was started before this dialog
        // opened.
        virtualSelection = changeFlightAddOnsViewModel.virtualSelection!!


        // The listener captures the upgrade for the current leg at creation. Listeners and content
        // are set only when that map entry exists (the pack screen made again under this dialog
        // starts a new, empty selection); otherwise the dialog keeps its layout defaults. This
        // runs before setupContent, which reads the same entry.
        if (virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey] != null) {
            setupListener(virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey]!!);
            setupViewModel()
            setupContent()
        }

        // Logs the screen view on every view creation, whether or not the leg has an upgrade
        // entry.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity() as Activity,
            AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity, javaClass, 0)
        )

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog window exists. The window takes the full width and a
        // wrap-content height.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setupViewModel() {
        // Every drink selection change redraws all cells, so the checked drink follows the shared
        // view model.
        changeFlightAddOnsViewModel.virtualDrinkSelection.observe(viewLifecycleOwner) {
            complimentaryDrinksAdapter.notifyDataSetChanged()
        }
    }

    private fun setDrinksAdapter(selectedSsr: SelectedSsr?) {
        // The adapter takes the selection and the service rather than a list. The filtered list
        // below only switches visibility.
        complimentaryDrinksAdapter = BundleCompDrinkAdapter(virtualSelection, addOnsService)
        binding.gridViewComplementaryDrinks.apply {
            // Three columns, scrolling vertically.
            layoutManager = GridLayoutManager(
                requireContext(), 3, GridLayoutManager.VERTICAL, false
            );
            adapter = complimentaryDrinksAdapter

        };

        // Uses the same leg entry that onCreateView checked before setupContent was called.
        val drinks1 = virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey]!!.mealCard.complimentryDrinks
        // Keep only the drinks included in the selected bundle's upgradable SSRs
        val freeDrinks = drinks1.filter { drink ->
            val selectedUpgrades = addOnsService.virtualSelectedBundle?.bundleDdata?.pricesByJourney?.get(
                addOnsService.selectedJourneyKey
            )?.prices?.getOrNull(0)?.upgradableSsrs
            // A drink is kept only if its dssrCode matches an ssrCode in the first price of the
            // selected bundle for the selected journey. For example, with bundle codes [A, B] and
            // drinks A and C, only A stays. A null anywhere in that chain drops every drink.
            val dssrCode = drink.dssrCode

           selectedUpgrades?.map{it.ssrCode}?.contains(dssrCode) ?:false

        }



        // An empty filtered list hides the inner drinks layout and shows the no-drink message.
        if(freeDrinks.isEmpty()){
            binding.complimentaryDrinksInnerL.visibility = View.GONE
            binding.noDrinkText.visibility = View.VISIBLE
        }  else{
            binding.complimentaryDrinksInnerL.visibility = View.VISIBLE
            binding.noDrinkText.visibility = View.GONE

        }

    }


    private fun setupContent() {

        // The upgrade being shown, read from the virtual selection for this leg.
        val selectedUpgradeData =
            virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey]!!

        //image
        if (selectedUpgradeData.mealCard.mealsImage != null) {
            // Loaded with Coil from the URL that Utils.aemImageUrl builds. A null image path shows
            // the error drawable instead.
            binding.imgTemptingMeal.load(
                Utils.aemImageUrl(selectedUpgradeData.mealCard.mealsImage)
            )
        } else {
            binding.imgTemptingMeal.load(R.drawable.img_error)
        }


        binding.txtTemptingMealName.text = selectedUpgradeData.mealCard.mealsTitle
        binding.txtTemptingMealDesc.text = selectedUpgradeData.mealCard.mealsDesc
        binding.txtMealMsg.text = selectedUpgradeData.mealCard.mealsMsg

        binding.imgVegNonVegMeal.apply {
            // Unlike the meal image, the category icon has no null fallback.
            load(Utils.aemImageUrl(selectedUpgradeData.mealCard.mealsCategory))
        }

        // The upgrade already saved on the passenger for this leg, as opposed to the virtual pick
        // being shown.
        val selectedMealData =
            addOnsService.selectedPassenger.modifiedSelectedAddons.legUpgradableSsrsMap[addOnsService.selectedLegKey]

        // When the saved upgrade has the same SSR code as the shown one, the dialog opens checked
        // with drinks visible. With no saved upgrade, or a different one, the checkbox and drinks
        // section keep their layout defaults.
        if (selectedMealData?.ssrCode == selectedUpgradeData.upgradSsr.ssrCode) {
            setDrinksAdapter(selectedMealData)
            binding.complimentaryDrinks.visibility = View.VISIBLE

            binding.checkSelectMeal.text = "Selected Meal"
            binding.checkSelectMeal.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            binding.checkSelectMeal.isChecked = true
        } else {
            setDrinksAdapter(null)
        }

    }

    /**
     * The upgrade is captured when the listeners are set. Confirm uses this value even if the map
     * entry is replaced later.
     */
    private fun setupListener(virtualSelectedUpgrade: AvailUpgradSsr) {
        binding.btnConfirm.setOnClickListener {
            // The map is checked again at click time. If the entry is gone, nothing is written,
            // but the dialog still closes.
            if (this.virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey] != null) {


                // The drink code is passed only when a drink was chosen for this leg. Otherwise
                // the upgrade is saved with null.
                if (virtualSelection.selectedCompDrinkMap[addOnsService.selectedLegKey] != null  ) {
                    addOnsService.updateBundleUpgrade(
                        virtualSelectedUpgrade.upgradSsr.ssrCode,
                        virtualSelectedUpgrade.upgradSsr,
                        virtualSelection.selectedCompDrinkMap[addOnsService.selectedLegKey]?.dssrCode
                    )

                } else {
                    addOnsService.updateBundleUpgrade(
                        virtualSelectedUpgrade.upgradSsr.ssrCode,
                        virtualSelectedUpgrade.upgradSsr,
                        null
                    )
                }
            }

            dialog?.dismiss()
        }

        binding.btnCancel.setOnClickListener {
            // Clears the upgrade map for every leg, not only the current one. It then clears this
            // leg's meal selection and the service's virtual selection.
            this.virtualSelection.selectedUpgradableSsrMap.clear()
            this.virtualSelection.clearMealSelection(addOnsService.selectedLegKey)
            addOnsService.clearVirtualSelection()
            dialog?.dismiss()
        }

        binding.checkSelectMeal.setOnClickListener {
            // isChecked already holds the toggled state when the click listener runs.
            if (binding.checkSelectMeal.isChecked) {
                binding.complimentaryDrinks.visibility = View.VISIBLE
                binding.checkSelectMeal.text = "Selected Meal"
                binding.checkSelectMeal.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                binding.btnConfirm.setBackgroundResource(R.drawable.button_enabled)
                // Restores the Confirm action that is cleared when the meal is unchecked
                setupListener(virtualSelectedUpgrade)
            } else {

                // Hides the drinks and restyles the checkbox and Confirm button as unselected.
                binding.complimentaryDrinks.visibility = View.GONE
                binding.checkSelectMeal.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                binding.checkSelectMeal.text = "Select Meal"
                binding.btnConfirm.setBackgroundResource(R.drawable.button_disabled)
                // Confirm does nothing while no meal is selected
                binding.btnConfirm.setOnClickListener {
                }
            }
        }
    }


}
