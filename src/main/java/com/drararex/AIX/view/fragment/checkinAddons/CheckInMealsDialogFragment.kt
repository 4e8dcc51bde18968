/*
 * Shows a dialog describing the meal held as the virtual selection in the add-on service, and lets
 * the user keep or book it for the selected passenger and leg and pick a complimentary drink from
 * a grid. onCreateView builds the service over the shared add-ons view model, then wires
 * listeners, observes drink changes and fills the content. setupContent checks whether the meal is
 * already booked on the leg; if so it stores that SSR in actualSelectedSsr and passes it to the
 * drinks adapter. Confirm then either updates the booked meal's drink or adds a new leg meal,
 * while close clears the virtual selection and removes the booked meal if the box was unticked.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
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
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CheckInMealsDialogFragment : DialogFragment() {
    /**
     * Scoped to the host activity through Koin's sharedViewModel, so selections made here are seen
     * by the other add-on screens.
     */
    private val addOnsViewModel by sharedViewModel<AddOnsViewModel>()
    private val bookingViewModel by sharedViewModel<BookingViewModel>()
    private var _binding: FragmentTemptingMealsDescBinding? = null
    /**
     * Throws if read while _binding is null; it is only assigned in onCreateView.
     */
    private val binding get() = _binding!!
    private lateinit var addOnsService: AddOnSelectionService
    /**
     * Non-null only when the passenger already has this meal on the selected leg; it decides
     * between update and add on confirm, and whether close removes a meal.
     */
    private var actualSelectedSsr: SelectedSsr? = null
    private lateinit var complimentaryDrinksAdapter: ComplimentaryDrinksAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTemptingMealsDescBinding.inflate(inflater, container, false)
        // Created before listeners and content because both read it.
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        setupListener()
        setupViewModel()
        setupContent()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                this.javaClass,
                2
            )
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then; full width, height follows the
        // content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setupViewModel() {
        // Redraws every drink cell whenever the virtual drink selection changes; the adapter
        // exists by then because setupContent creates it before the view lifecycle starts
        // delivering.
        addOnsViewModel.virtualDrinkSelection.observe(viewLifecycleOwner) {
            complimentaryDrinksAdapter.notifyDataSetChanged()
        }
    }

    private fun setDrinksAdapter(selectedSsr: SelectedSsr?) {
        complimentaryDrinksAdapter = ComplimentaryDrinksAdapter(addOnsService, selectedSsr)
        with(binding.gridViewComplementaryDrinks) {
            layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
            adapter = complimentaryDrinksAdapter
        }

        // Drinks of the meal that are offered on the selected leg
        val allDrinks = addOnsService.virtualSelectedMeal.mealCard.complimentryDrinks.mapNotNull {
            // Keeps a drink only if its code is listed for the selected leg, e.g. meal drinks A,
            // B, C with leg codes A and C gives [A, C]; a leg with no entry drops them all.
            if (addOnsService.legSsrCodes[addOnsService.selectedLegKey]?.contains(it.dssrCode) == true) {
                it
            } else
                null
        }
        // With no drink offered on the leg the drinks container is hidden; the no-drink text stays
        // hidden in both branches.
        if (allDrinks.isNullOrEmpty()) {
            binding.complimentaryDrinksInnerL.visibility = View.GONE
            binding.noDrinkText.visibility = View.GONE

        } else {
            binding.complimentaryDrinksInnerL.visibility = View.VISIBLE
            binding.noDrinkText.visibility = View.GONE
        }

    }

    @SuppressLint("SetTextI18n")
    private fun setupContent() {
        // apply lets mealsImage, mealsTitle and the other fields resolve against the meal card.
        addOnsService.virtualSelectedMeal.mealCard.apply {
            if (mealsImage != null) {
                binding.imgTemptingMeal.load(
                    Utils.aemImageUrl(mealsImage)
                ) {
                }
            } else {
                binding.imgTemptingMeal.load(
                    R.drawable.img_error
                )
            }

            binding.txtTemptingMealName.text = mealsTitle
            binding.txtTemptingMealDesc.text = mealsDesc
            binding.txtMealMsg.text = mealsMsg
            binding.imgVegNonVegMeal.load(
                Utils.aemImageUrl(mealsCategory)
            ) {
            }
            // Looks up the price by the selected passenger's key; with no entry for that passenger
            // the text is set to null and shows empty.
            binding.txtItemPrice.text = addOnsService.virtualSelectedMeal.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.let {
                Utils.fareStringCreation(
                    requireContext(),
                    it.price,
                    roundUp = true
                )
            }
            // Plain let rather than ?.let, so the not-booked case still reaches the else branch
            // and builds an adapter with no selection.
            addOnsService.selectedPassenger.selectedAddons.legSsrsMap[addOnsService.selectedLegKey]?.find { it.ssrCode == addOnsService.virtualSelectedMeal.mealSsr.ssrCode }
                .let {
                    if (it!=null) {
                        actualSelectedSsr = it
                        setDrinksAdapter(it)
                        binding.complimentaryDrinks.visibility = View.VISIBLE
                        binding.checkSelectMeal.text = "Selected Meal"
                        binding.checkSelectMeal.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.red
                            )
                        )
                        // Setting isChecked in code does not fire the click listener below, so
                        // confirmListener is not reinstalled here.
                        binding.checkSelectMeal.isChecked = true
                    } else
                        setDrinksAdapter(null)
                }
        }
    }

    @SuppressLint("ResourceType")
    private fun setupListener() {
        // Clears the virtual selection first; then, if a meal booked before this dialog was
        // unticked, removes it from the leg.
        binding.btnClose.setOnClickListener {
            addOnsService.clearVirtualSelection()
            if (!binding.checkSelectMeal.isChecked && actualSelectedSsr != null) {
                actualSelectedSsr?.let { it1 -> addOnsService.removeLegMealAddOn(it1, requireContext()) }
            }
            dialog?.dismiss()
        }
        // Dismisses without clearing the virtual selection or removing anything.
        binding.btnCancel.setOnClickListener {
            dialog?.dismiss()
        }
        binding.checkSelectMeal.setOnClickListener {
            if (binding.checkSelectMeal.isChecked) {
                binding.complimentaryDrinks.visibility = View.VISIBLE
                binding.checkSelectMeal.text = "Selected Meal"
                binding.checkSelectMeal.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                binding.btnConfirm.setBackgroundResource(R.drawable.button_enabled)
                confirmListener()
            } else {
                binding.complimentaryDrinks.visibility = View.GONE
                binding.checkSelectMeal.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                binding.checkSelectMeal.text = "Select Meal"
                binding.btnConfirm.setBackgroundResource(R.drawable.button_enabled)
                // Unticking resets the shared checkedMeals flag, so a later confirm does not copy
                // meals across legs.
                bookingViewModel.setCheckedMeals(false)
                // setOnClickListener replaces the earlier confirm listener, so only one is ever
                // active.
                confirmListener()
            }
        }
        binding.checkSelectMeal.visibility = View.INVISIBLE
        binding.btnConfirm.setBackgroundResource(R.drawable.button_enabled)
        // Installed once here so confirm works even if the tick box is never touched.
        confirmListener()
    }

    private fun confirmListener() {
        binding.btnConfirm.setOnClickListener {
            // Booked meal: only a chosen virtual drink triggers updateLegMeal, e.g. drink D1 gives
            // updateLegMeal(ssr, D1), and no drink leaves the booking as is. Not booked: the meal
            // is added with the drink code, which may be null.
            if (actualSelectedSsr!=null) {
                if (addOnsService.virtualSelectedDrink != null) {
                    addOnsService.updateLegMeal(
                        actualSelectedSsr!!,
                        addOnsService.virtualSelectedDrink?.dssrCode!!
                    )
                }
            } else
                addOnsService.addLegMealAddOn(
                    addOnsService.virtualSelectedMeal.mealSsr.ssrCode,
                    addOnsService.virtualSelectedMeal.mealSsr,
                    addOnsService.virtualSelectedDrink?.dssrCode
                )

            // While the shared checkedMeals flag is true, copyAllLegMeals runs; the observer is
            // tied to this dialog's view lifecycle and stops when the view is destroyed.
            bookingViewModel.checkedMeals.observe(viewLifecycleOwner) {
                if (it) addOnsService.copyAllLegMeals()
            }
            dialog?.dismiss()
        }
    }
}
