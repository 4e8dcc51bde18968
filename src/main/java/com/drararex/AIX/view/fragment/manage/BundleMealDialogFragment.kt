/*
 * Shows the upgraded meal chosen virtually for the current leg and the complimentary drinks that
 * go with it, and lets the user confirm or cancel that choice. onCreateView wraps the
 * activity-shared AddOnsViewModel in an AddOnSelectionServiceImpl and reads its virtual selection.
 * Only when selectedUpgradableSsrMap has an entry for the selected leg key does it wire the
 * listeners, observe drink changes and fill the content. Confirm saves the virtual upgrade and its
 * drink through the service, and cancel wipes the virtual state. Everything is looked up by
 * addOnsService.selectedLegKey in maps shared with the screen that opened the dialog.
 */
package com.drararex.AIX.view.fragment.manage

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

class BundleMealDialogFragment : DialogFragment() {
    private var _binding: FragmentTemptingMealsDescBinding? = null
    /**
     * Throws if read while _binding is null, so the binding is only usable after onCreateView has
     * inflated it.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so this dialog reads and changes the same selection as the screen
     * that opened it.
     */
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()



    private lateinit var addOnsService: AddOnSelectionService
    private lateinit var virtualSelection: VirtualSelectionService
    /**
     * Assigned only in setDrinksAdapter, which setupContent calls from onCreateView on every path
     * through it.
     */
    private lateinit var complimentaryDrinksAdapter: BundleCompDrinkAdapter
    private var actualSelectedSsr: SelectedSsr? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentTemptingMealsDescBinding.inflate(inflater, container, false)
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        // Precondition: the view model must already hold a virtual selection, or this throws.
        virtualSelection = addOnsViewModel.virtualSelection!!
        // Listeners and content are set only when this leg already has a virtual upgrade (the pack
        // screen made again under this dialog starts a new, empty selection); otherwise confirm,
        // cancel, the meal checkbox and the texts keep their layout defaults.
        if (virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey] != null) {
            val ssr = virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey]!!
            setupListener(virtualSelectedUpgrade = ssr)
            setupViewModel()
            setupContent()
        }

        // A screen view is logged on every view creation, whether or not content was filled.
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0))

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then; the dialog spans the full width
        // and its height follows the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }


    private fun setupViewModel() {
        // LiveData calls this only once the view lifecycle has started, which is after
        // onCreateView returns, so the adapter is assigned by then.
        addOnsViewModel.virtualDrinkSelection.observe(viewLifecycleOwner) {
              complimentaryDrinksAdapter.notifyDataSetChanged()
        }

    }

    private fun setDrinksAdapter(actualSelectedSsr: SelectedSsr?) {
        complimentaryDrinksAdapter = BundleCompDrinkAdapter(virtualSelection, addOnsService)
        binding.gridViewComplementaryDrinks.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = complimentaryDrinksAdapter
        }
        // onCreateView reaches this only when the current leg has a virtual upgrade.
        val ssr = virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey]!!
        // Keeps meal-card drinks whose dssrCode is among the ssrCodes in the first price entry's
        // upgradableSsrs for the selected journey. Any null along that chain yields false, so a
        // missing bundle or journey drops every drink. For example, codes [A, B] and drinks A and
        // C leave only A. The list only decides which section is shown; the adapter reads from
        // virtualSelection and addOnsService.
        val list = ssr.mealCard.complimentryDrinks.filter { drink ->
            addOnsService.virtualSelectedBundle
                ?.bundleDdata?.pricesByJourney?.get(addOnsService.selectedJourneyKey)?.prices?.getOrNull(
                    0
                )
                ?.upgradableSsrs?.map { it.ssrCode }?.contains(drink.dssrCode) ?: false
        }
        // An empty list hides the drinks section and shows the no-drink text instead.
        if (list.isEmpty()) {
            binding.complimentaryDrinksInnerL.visibility = View.GONE
            binding.noDrinkText.visibility = View.VISIBLE
        } else {
            binding.complimentaryDrinksInnerL.visibility = View.VISIBLE
            binding.noDrinkText.visibility = View.GONE
        }
    }

    private fun setupContent() {
        val ssr = virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey]!!
        // A meal card with no image shows the error drawable.
        if (ssr.mealCard.mealsImage != null) {
            val aemImageUrlMeal = Utils.aemImageUrl(ssr.mealCard.mealsImage)
            binding.imgTemptingMeal.load(aemImageUrlMeal)
        } else binding.imgTemptingMeal.load(R.drawable.img_error)
        binding.txtTemptingMealName.text = ssr.mealCard.mealsTitle
        binding.txtTemptingMealDesc.text = ssr.mealCard.mealsDesc
        binding.txtMealMsg.text = ssr.mealCard.mealsMsg

        val aemMealCategoy = Utils.aemImageUrl(ssr.mealCard.mealsCategory)
        binding.imgVegNonVegMeal.load(aemMealCategoy)
        // The item price is always displayed as a zero fare.
        binding.txtItemPrice.text = Utils.fareStringCreation(requireContext(), 0.0)
        // This is the passenger's saved upgrade for the leg, not the virtual one.
        val actualSelectedSsr = addOnsService.selectedPassenger.selectedAddons.legUpgradableSsrsMap[addOnsService.selectedLegKey]
        // Only when the saved upgrade has the same ssrCode as the virtual one is the meal shown as
        // selected with its drinks visible.
        if (actualSelectedSsr?.ssrCode == ssr.upgradSsr.ssrCode) {
            setDrinksAdapter(actualSelectedSsr)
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
            setDrinksAdapter(null)
        }
    }

    private fun setupListener(virtualSelectedUpgrade: AvailUpgradSsr) {
        binding.btnConfirm.setOnClickListener {
            // The map is read again at click time, so if it has been emptied nothing is saved,
            // even though virtualSelectedUpgrade was captured earlier.
            if (virtualSelection.selectedUpgradableSsrMap[addOnsService.selectedLegKey] != null) {
                // With no drink chosen for this leg the upgrade is saved without a drink.
                addOnsService.updateBundleUpgrade(
                    virtualSelectedUpgrade.upgradSsr.ssrCode,
                    virtualSelectedUpgrade.upgradSsr,
                    virtualSelection.selectedCompDrinkMap[addOnsService.selectedLegKey]?.dssrCode
                )
            }

            dialog?.dismiss()
        }
        binding.btnCancel.setOnClickListener {
            // Clears upgrades for every leg, then the current leg's meal and the service's virtual
            // selection.
            virtualSelection.selectedUpgradableSsrMap.clear()
            virtualSelection.clearMealSelection(addOnsService.selectedLegKey)
            addOnsService.clearVirtualSelection()

            dialog?.dismiss()
            PackMealsAdapter(addOnsService,virtualSelection,addOnsViewModel){
                navigateToMealsDialog()
            }.notifyDataSetChanged()
        }

        binding.checkSelectMeal.setOnClickListener {
            // The checkbox has already toggled before onClick runs, so this is the new state.
            val isChecked = binding.checkSelectMeal.isChecked
            if (isChecked) {
                binding.complimentaryDrinks.visibility = View.VISIBLE
                binding.checkSelectMeal.text = "Selected Meal"
                binding.checkSelectMeal.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_orange_FF6423))
                // The confirm background is set to enabled in both branches.
                binding.btnConfirm.setBackgroundResource(R.drawable.button_enabled)
            } else {
                binding.complimentaryDrinks.visibility = View.GONE
                binding.checkSelectMeal.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                binding.checkSelectMeal.text = "Select Meal"
                binding.btnConfirm.setBackgroundResource(R.drawable.button_enabled)

            }
        }

        // Hidden after its listener is attached; setupContent, which runs after this, can still
        // mark it checked.
        binding.checkSelectMeal.visibility = View.INVISIBLE
        binding.btnConfirm.setBackgroundResource(R.drawable.button_enabled)
    }

    /**
     * Has no body; it is passed as the callback to the PackMealsAdapter built on cancel.
     */
    internal fun navigateToMealsDialog() {

    }
}
