/*
 * Shows a dialog for the bundle meal upgrade on the selected leg, with its image, texts, a
 * veg/non-veg icon and a grid of complimentary drinks. All state lives in the shared
 * AddOnsViewModel, which is reached through AddOnSelectionService and VirtualSelectionService. The
 * virtual upgradable-SSR map, keyed by leg, decides whether the dialog is filled at all. The
 * passenger's committed SSR for that leg decides whether it opens already checked. Confirm commits
 * the virtual upgrade and any virtual drink for the leg, Cancel clears the virtual selections, and
 * changes to virtualDrinkSelection redraw the drinks grid.
 */
package com.drararex.AIX.view.fragment.checkinAddons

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
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.services.VirtualSelectionService
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.BundleCompDrinkAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.PackMealsAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CheckInBundleMealDialogFragment : DialogFragment() {

    private var _binding: FragmentTemptingMealsDescBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so listeners and observers must
     * only run while the view exists.
     */
    private val binding get() = _binding!!
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private lateinit var virtualSelection: VirtualSelectionService
    private lateinit var addOnsService: AddOnSelectionService
    private var actualSelectedSsr: SelectedSsr? = null
    private lateinit var complimentaryDrinksAdapter: BundleCompDrinkAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTemptingMealsDescBinding.inflate(inflater, container, false)
        // A new service is built over the shared view model each time the view is created, so it
        // sees the same selections as the screen that opened this dialog.
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        // Throws if the view model has no virtual selection, so the opening screen must have set
        // one first.
        virtualSelection = addOnsViewModel.virtualSelection!!
        // Listeners and content are set only when the selected leg has a virtual upgradable SSR
        // (the pack screen made again under this dialog starts a new, empty selection); otherwise
        // the dialog keeps its layout defaults. Listeners are wired before content so the confirm
        // button is live once the view returns.
        if (virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey] != null) {
            setupListener(virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey]!!)
            setupViewModel()
            setupContent()
        }
        val analyticsBundle = AnalyticsUtils.fetchAnalyticsBundle(
            requireActivity(),
            javaClass,
            2
        )
        val screenCategory = AAIAppHelper.getScreenView()
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), screenCategory, analyticsBundle)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Only the window size is set here, full width and as tall as the content, because the
        // dialog window exists only once the dialog has started.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    private fun setupViewModel() {

        // LiveData delivers values only once the view lifecycle is started, which is after
        // setupContent has created complimentaryDrinksAdapter. Every change redraws all drink
        // cells.
        addOnsViewModel.virtualDrinkSelection.observe(viewLifecycleOwner) { selectedDrink ->
           complimentaryDrinksAdapter.notifyDataSetChanged()
        }
    }

    private fun setDrinksAdapter(selectedSsr: SelectedSsr?) {
        // The adapter takes no list of its own and reads the drinks and the current choice from
        // the virtual selection and the service.
        complimentaryDrinksAdapter = BundleCompDrinkAdapter(virtualSelection, addOnsService)
        binding.gridViewComplementaryDrinks.apply {
            // The drinks are laid out as a vertical grid of three columns.
            layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
            adapter = complimentaryDrinksAdapter
        }

        val mealCard = virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey]!!.mealCard
        // A drink is kept when its dssrCode matches the ssrCode of any upgradable SSR in the first
        // price of the virtual bundle for the selected journey. For example, a drink coded A is
        // kept if those SSRs are A and B. Any null along that chain counts as no match. The result
        // only sets the visibility of the section below.
        val matchingDrinks = mealCard.complimentryDrinks.filter { drink ->
                addOnsService.virtualSelectedBundle?.bundleDdata?.pricesByJourney?.let { journeyPrices ->
                    journeyPrices[addOnsService.selectedJourneyKey]?.prices?.getOrNull(0)?.upgradableSsrs
                        ?.any { ssrs -> ssrs.ssrCode == drink.dssrCode } ?: false
                } ?: false
        }

        // With no matching drinks the whole drinks section is hidden and the no-drink text shown.
        if (matchingDrinks.isEmpty()) {
            binding.complimentaryDrinksInnerL.visibility = View.GONE
            binding.noDrinkText.visibility = View.VISIBLE
        } else {
            binding.complimentaryDrinksInnerL.visibility= View.VISIBLE
            binding.noDrinkText.visibility= View.GONE
        }
    }

    private fun setupContent() {

        val upgradableSsrs =virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey]!!

        // A null image name falls back to the bundled error drawable instead of an image URL.
        if(upgradableSsrs.mealCard.mealsImage != null){
            binding.imgTemptingMeal.load(Utils.aemImageUrl(upgradableSsrs.mealCard.mealsImage))
        }else{
            binding.imgTemptingMeal.load(R.drawable.img_error)
        }
        binding.txtTemptingMealName.text = upgradableSsrs.mealCard.mealsTitle
        binding.txtTemptingMealDesc.text = upgradableSsrs.mealCard.mealsDesc
        binding.txtMealMsg.text = upgradableSsrs.mealCard.mealsMsg

        // The veg/non-veg icon is loaded from the meal category through the same image-URL helper
        // as the meal picture.
        binding.imgVegNonVegMeal.load(Utils.aemImageUrl(upgradableSsrs.mealCard.mealsCategory))

        // This is the passenger's committed upgrade for the leg, not the virtual one. When its SSR
        // code equals the offered upgrade's code, the dialog opens in the selected state.
        val selectedSsr =
            addOnsService.selectedPassenger.selectedAddons.legUpgradableSsrsMap[addOnsService.selectedLegKey]
        if (selectedSsr?.ssrCode == upgradableSsrs.upgradSsr.ssrCode) {
            setDrinksAdapter(selectedSsr)
            binding.complimentaryDrinks.visibility = View.VISIBLE
            binding.checkSelectMeal.text = "Selected Meal"
            binding.checkSelectMeal.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.light_orange_FF6423
                )
            )
            binding.checkSelectMeal.isChecked = true

        } else {
            // The adapter is still created when the meal is not yet selected, so the drinks
            // observer always has one. The drinks section keeps its layout visibility until the
            // checkbox is ticked.
            setDrinksAdapter(null)
        }

    }

    /**
     * virtualSelectedUpgrade is captured when the dialog is created, so Confirm commits that
     * upgrade even if the map entry changes later.
     */
    private fun setupListener(virtualSelectedUpgrade: AvailUpgradSsr) {

        binding.btnConfirm.setOnClickListener {
            // The map is checked again at click time, because Cancel or other code may have
            // cleared it since the listener was set.
            if (virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey] != null) {
                if (virtualSelection.selectedCompDrinkMap[addOnsService.selectedLegKey] != null) {
                    // The drink passed is the virtually chosen drink for this leg, if there is
                    // one.
                    addOnsService.updateBundleUpgrade(
                        virtualSelectedUpgrade.upgradSsr.ssrCode,
                        virtualSelectedUpgrade.upgradSsr,
                        virtualSelection.selectedCompDrinkMap[addOnsService.selectedLegKey]?.dssrCode
                    )
                } else {
                    // With no drink chosen, the upgrade is committed with a null drink code.
                    addOnsService.updateBundleUpgrade(
                        virtualSelectedUpgrade.upgradSsr.ssrCode,
                        virtualSelectedUpgrade.upgradSsr,
                        null as String?
                    )
                }
            }
             dialog?.dismiss()
        }

        binding.btnCancel.setOnClickListener {
            // This clears the virtual upgrades of every leg, not only the selected one. The meal
            // and service-level virtual choices are then cleared before the dialog closes.
            virtualSelection.selectedUpgradableSsrMap.clear()
            virtualSelection.clearMealSelection(addOnsService.selectedLegKey)
            addOnsService.clearVirtualSelection()
            dialog?.dismiss()
            PackMealsAdapter(
                addOnsService = addOnsService,
                virtualSelection = virtualSelection,
                addOnsViewModel = addOnsViewModel,
                navigationCallBack = {
                    navigateToMealsDialog()
                }
            ).notifyDataSetChanged()
        }
        binding.checkSelectMeal.setOnClickListener {
            // The checkbox toggles the drinks section and label styling; it does not change any
            // selection, but Confirm does nothing while the meal is unchecked.
            if (binding.checkSelectMeal.isChecked) {
                binding.complimentaryDrinks.visibility = View.VISIBLE
                binding.checkSelectMeal.text = "Selected Meal"
                binding.checkSelectMeal.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.light_orange_FF6423
                    )
                )
                // The button background only shows the enabled look. Whether Confirm acts depends
                // on the listener set on the next line.
                binding.btnConfirm.setBackgroundResource(R.drawable.button_enabled)
                // Restores the Confirm action that is cleared when the meal is unchecked
                setupListener(virtualSelectedUpgrade)

            } else {
                // Unchecking hides the drinks section and resets the label to its unselected text
                // and grey colour.
                binding.complimentaryDrinks.visibility = View.GONE
                binding.checkSelectMeal.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.grey
                    )
                )
                binding.checkSelectMeal.text = "Select Meal"
                binding.btnConfirm.setBackgroundResource(R.drawable.button_disabled)
                // Confirm does nothing while no meal is selected
                binding.btnConfirm.setOnClickListener {
                }

            }
        }
    }

    fun navigateToMealsDialog() {

    }
}
