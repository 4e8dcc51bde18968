/*
 * Shows a dialog describing the meal held as the virtual selection in a service built over the
 * shared add-ons view model, with a three-column grid of complimentary drinks for the selected
 * leg. onCreateView creates the binding and service first, because the setup methods all read
 * them; setupContent builds the drinks adapter that the observer in setupViewModel later
 * refreshes. Confirm either updates a meal already booked on the leg with the chosen drink or adds
 * the meal as a new leg add-on. Cancel and close clear the virtual selection instead, and all
 * three buttons dismiss the dialog.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentTemptingMealsDescBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.ComplimentaryDrinksAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ManageMealsDialogFragment : DialogFragment() {
    private var _binding: FragmentTemptingMealsDescBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private lateinit var addOnsService: AddOnSelectionService
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()

    private lateinit var complimentaryDrinksAdapter: ComplimentaryDrinksAdapter
    /**
     * Booked meal on the selected leg whose code matches the shown meal; null means confirm adds a
     * new meal rather than updating one.
     */
    private var actualSelectedSsr: SelectedSsr? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTemptingMealsDescBinding.inflate(inflater, container, false)
        this.addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)

        setupListener()
        // setupContent must run before this observer first fires, since the observer uses the
        // adapter that only setupContent creates.
        setupViewModel()
        setupContent()

        AnalyticsUtils.prepareAnalyticsParams(requireActivity(),
            AAIAppHelper.screenView,AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),this::class.java, 0))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Full width with wrapped height, applied once the dialog's window exists at start.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setupViewModel() {
        addOnsViewModel.apply {
            // Rebinds every drink cell against the current selection; the emitted value itself is
            // not used.
            virtualDrinkSelection.observe(viewLifecycleOwner) { ssr ->
                complimentaryDrinksAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun setDrinksAdapter(ssr: SelectedSsr?) {
        // The adapter gets the booked meal, or null when the meal is not yet booked.
        complimentaryDrinksAdapter = ComplimentaryDrinksAdapter(addOnsService, ssr)
        binding.gridViewComplementaryDrinks.apply {
            layoutManager = GridLayoutManager(requireContext(),3,RecyclerView.VERTICAL,false)
            adapter = complimentaryDrinksAdapter
        }
        // Only drinks offered on the selected leg count
        val filteredList = addOnsService.virtualSelectedMeal.mealCard.complimentryDrinks.filter { ssrData->
            addOnsService.legSsrCodes[addOnsService.selectedLegKey]?.contains(ssrData.dssrCode)==true
        }
        // Example: drinks with codes A and B, and a leg whose codes hold only B, leave B, so the
        // grid shows; a leg key missing from legSsrCodes makes every check false and hides the
        // grid.
        if (filteredList.isEmpty()) {
            binding.complimentaryDrinksInnerL.visibility = View.GONE
            binding.noDrinkText.visibility = View.GONE
        } else {
            binding.complimentaryDrinksInnerL.visibility = View.VISIBLE
            binding.noDrinkText.visibility = View.GONE
        }
    }

    private fun setupContent() {
        val ssrData = addOnsService.virtualSelectedMeal
        // A meal without an image falls back to the bundled error drawable.
        if (ssrData.mealCard.mealsImage != null) {
            binding.imgTemptingMeal.load(
                Utils.aemImageUrl(
                    ssrData.mealCard.mealsImage
                )
            )
        }else{
            binding.imgTemptingMeal.load(
                R.drawable.img_error
            )
        }
        binding.txtTemptingMealName.text = ssrData.mealCard.mealsTitle
        binding.txtTemptingMealDesc.text = ssrData.mealCard.mealsDesc
        binding.txtMealMsg.text = ssrData.mealCard.mealsMsg
        binding.imgVegNonVegMeal.load(
            Utils.aemImageUrl(ssrData.mealCard.mealsCategory)
        )
        
        // The price appears only when the selected passenger has an availability entry with a
        // price; otherwise the view keeps its layout text.
        if (ssrData.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price!=null){
            binding.txtItemPrice.text = Utils.fareStringCreation(requireContext(),ssrData.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price!!)
        }
        // An already booked meal for this leg keeps its drink selection editable
        val selectedList = addOnsService.selectedPassenger.selectedAddons.legSsrsMap[addOnsService.selectedLegKey]
        if (selectedList != null) {
            // A booked entry matches on the meal's SSR code alone.
            val selected = selectedList.find { selected->
                selected.ssrCode == addOnsService.virtualSelectedMeal.mealSsr.ssrCode
            }
            if (selected != null) {
                actualSelectedSsr = selected
                setDrinksAdapter(selected)
                // The drinks section is revealed only here; in other cases it keeps the visibility
                // set in the layout.
                binding.complimentaryDrinks.visibility = View.VISIBLE
            } else {
                setDrinksAdapter(null)
            }
        } else{
            setDrinksAdapter(null)
        }
    }

    private fun setupListener() {
        binding.btnCancel.setOnClickListener {
            addOnsService.clearVirtualSelection()
            dialog?.dismiss()
        }
        binding.btnClose.setOnClickListener {
            addOnsService.clearVirtualSelection()
            dialog?.dismiss()
        }
        // The tick stays hidden and confirm looks enabled whatever the selection.
        binding.checkSelectMeal.visibility = View.INVISIBLE
        binding.btnConfirm.setBackgroundResource(R.drawable.button_enabled)
        confirmListener()
    }

    private fun confirmListener() {
        binding.btnConfirm.setOnClickListener {
            try {
                if (actualSelectedSsr!=null){
                    // For a booked meal with no drink chosen, nothing is updated, but the dialog
                    // still closes.
                    if (addOnsService.virtualSelectedDrink!=null) {
                        addOnsService.updateLegMeal(
                            actualSelectedSsr!!,
                            addOnsService.virtualSelectedDrink?.dssrCode!!
                        )
                    }
                }else {
                    // The drink code is passed through as null when no drink was chosen.
                    addOnsService.addLegMealAddOn(
                        addOnsService.virtualSelectedMeal.mealSsr.ssrCode,
                        addOnsService.virtualSelectedMeal.mealSsr,
                        addOnsService.virtualSelectedDrink?.dssrCode ?: null
                    )
                }
            } catch (e: Exception) {
                // Any failure in the service calls is only printed, and the dialog dismisses
                // anyway.
                e.printStackTrace()
            }
            dialog?.dismiss()
        }
    }
}
