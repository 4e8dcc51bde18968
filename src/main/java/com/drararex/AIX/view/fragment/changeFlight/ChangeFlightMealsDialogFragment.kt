/*
 * Shows one meal's details for the selected flight leg during a flight change, lets the passenger
 * pick a complimentary drink, and saves the choice as a meal add-on. The meal, leg, passenger and
 * drink choice all come from an add-on selection service that wraps the activity-scoped
 * change-flight view model, so this dialog shares that state with the screens that opened it.
 * onCreateView builds the service first, then wires the listeners, the drink-selection observer
 * and the content. Confirming either updates the passenger's existing meal SSR or adds a new one,
 * then dismisses the dialog.
 */
package com.drararex.AIX.view.fragment.changeFlight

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
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.ChangeFlightAddOnSelectionServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.ComplimentaryDrinksAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ChangeFlightMealsDialogFragment : DialogFragment() {

    private var _binding: FragmentTemptingMealsDescBinding? = null
    /**
     * Non-null access to the binding; throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private lateinit var complimentaryDrinksAdapter: ComplimentaryDrinksAdapter
    /**
     * The SSR already stored for this meal on the selected leg for the selected passenger, found
     * in setupContent; when set, confirm updates it instead of adding a new meal.
     */
    internal var actualSelectedSsr: SelectedSsr? = null
    /**
     * Assigned in onCreateView before any setup method runs, because every one of them reads it.
     */
    internal lateinit var addOnsService: AddOnSelectionService

    /**
     * Both view models are scoped to the hosting activity, so their state is shared with other
     * fragments of that activity.
     */
    private val changeFlightAddOnsViewModel: ChangeFlightAddOnsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, owner = { ViewModelOwner.from(requireActivity()) })
    }

    internal val bookingViewModel: BookingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, owner = { ViewModelOwner.from(requireActivity()) })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTemptingMealsDescBinding.inflate(inflater, container, false)

        // Must come before the setup calls below, since each of them reads addOnsService.
        addOnsService = ChangeFlightAddOnSelectionServiceImpl(changeFlightAddOnsViewModel)

        setupListener()
        // The observer uses complimentaryDrinksAdapter, which is only assigned in setupContent;
        // LiveData delivers values no earlier than the started state, which is after onCreateView
        // has returned.
        setupViewModel()
        setupContent()

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                this::class.java,
                0
            )
        )

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; width fills the screen and
        // height follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun setupViewModel() {
        // Redraws every drink cell whenever the drink choice changes so the grid shows the current
        // pick; the emitted value itself is ignored.
        changeFlightAddOnsViewModel.virtualDrinkSelection.observe(viewLifecycleOwner) { _ ->
            complimentaryDrinksAdapter.notifyDataSetChanged()
        }
    }

    private fun setDrinksAdapter(selectedSsr: SelectedSsr?) {
        // A new adapter is built on each call, given the existing SSR, or null for a meal not yet
        // chosen.
        complimentaryDrinksAdapter =
            ComplimentaryDrinksAdapter(addOnsService, selectedSsr)
        binding.gridViewComplementaryDrinks.apply {
            layoutManager =
                GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
            adapter = complimentaryDrinksAdapter
        }
        val complimentryDrinks =
            addOnsService.virtualSelectedMeal.mealCard.complimentryDrinks

        // Keeps only drinks whose code is among the SSR codes of the selected leg; with leg codes
        // [A, B] and drinks A and C, only A remains. The list only decides visibility.
        val updateDrink = complimentryDrinks
            .filter { addOnsService.legSsrCodes[addOnsService.selectedLegKey]?.contains(it.dssrCode) == true }

        // With no drink offered on this leg the inner drinks section is hidden; the no-drink text
        // stays hidden in both branches.
        if (updateDrink.isEmpty()) {
            binding.complimentaryDrinksInnerL.visibility = View.GONE
            binding.noDrinkText.visibility = View.GONE
        } else {
            binding.complimentaryDrinksInnerL.visibility = View.VISIBLE
            binding.noDrinkText.visibility = View.GONE
        }
    }

    private fun setupContent() {
        val mealCard = addOnsService.virtualSelectedMeal.mealCard
        // Loads the image from its AEM URL, falling back to the error drawable when the card has
        // no image.
        mealCard.mealsImage?.let {
            binding.imgTemptingMeal.load(Utils.aemImageUrl(it))
        } ?: kotlin.run {
            binding.imgTemptingMeal.load(R.drawable.img_error)
        }
        binding.txtTemptingMealName.text = mealCard.mealsTitle
        binding.txtTemptingMealDesc.text = mealCard.mealsDesc
        binding.txtMealMsg.text = mealCard.mealsMsg
        binding.imgVegNonVegMeal.load(Utils.aemImageUrl(mealCard.mealsCategory))
        // Price is per passenger; the non-null assertion throws if the meal has no availability
        // entry for the selected passenger key.
        binding.txtItemPrice.text =
            Utils.fareStringCreation(
                requireContext(),
                addOnsService.virtualSelectedMeal.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price!!
            )

        // Looks for a meal SSR that the selected passenger already has on the selected leg with
        // this meal's SSR code; the first match wins.
        val ssr = addOnsService.selectedPassenger.modifiedSelectedAddons.legSsrsMap[addOnsService.selectedLegKey]
            ?.firstOrNull {
                it.ssrCode == addOnsService.virtualSelectedMeal.mealSsr.ssrCode
            }
        // An existing selection checks the box, shows the drinks section and keeps the SSR for
        // confirm.
        if (ssr != null) {
            actualSelectedSsr = ssr
            setDrinksAdapter(ssr)
            binding.complimentaryDrinks.visibility = View.VISIBLE
            binding.checkSelectMeal.text = "Selected Meal"
            binding.checkSelectMeal.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red
                )
            )
            binding.checkSelectMeal.isChecked = true
        } else {
            setDrinksAdapter(null)
        }
    }

    private fun setupListener() {
        binding.btnCancel.setOnClickListener {
            dialog?.dismiss()
        }
        // Toggling only changes the checkbox look and drinks visibility and re-registers the
        // confirm handler; unchecking also clears the checked-meals flag.
        binding.checkSelectMeal.setOnClickListener {
            if (binding.checkSelectMeal.isChecked) {
                binding.complimentaryDrinks.visibility = View.VISIBLE
                binding.checkSelectMeal.text = "Selected Meal"
                binding.checkSelectMeal.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                )
                binding.btnConfirm.setBackgroundResource(R.drawable.button_enabled)
                confirmListener()
            } else {
                binding.complimentaryDrinks.visibility = View.GONE
                binding.checkSelectMeal.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.grey
                    )
                )
                binding.checkSelectMeal.text = "Select Meal"
                binding.btnConfirm.setBackgroundResource(R.drawable.button_enabled)
                bookingViewModel.setCheckedMeals(false)
                confirmListener()
            }
        }
        // The select checkbox is hidden; confirming is always enabled
        binding.checkSelectMeal.visibility = View.INVISIBLE
        // The checked-meals flag starts false, so confirm runs copyAllLegMeals only if the shared
        // view model later sets it to true.
        bookingViewModel.setCheckedMeals(false)
        binding.btnConfirm.setBackgroundResource(R.drawable.button_enabled)
        confirmListener()
    }

    private fun confirmListener() {
        binding.btnConfirm.setOnClickListener {
            // For an existing meal SSR only the drink is updated, and only when a drink has been
            // picked; without a pick nothing changes.
            if (actualSelectedSsr != null) {
                addOnsService.virtualSelectedDrink?.let {
                    addOnsService.updateLegMeal(
                        actualSelectedSsr!!,
                        it.dssrCode
                    )
                }
            } else {
                // Adds the meal with its SSR code and SSR, plus the picked drink code, or null
                // when no drink was chosen.
                addOnsService.addLegMealAddOn(
                    addOnsService.virtualSelectedMeal.mealSsr.ssrCode,
                    addOnsService.virtualSelectedMeal.mealSsr,
                    addOnsService.virtualSelectedDrink?.dssrCode
                )
            }
            // A new observer is registered on each confirm click; whenever the shared flag is
            // true, copyAllLegMeals runs on the service.
            bookingViewModel.getCheckedMeals().observe(viewLifecycleOwner) { resultCheckedMeals ->
                if (resultCheckedMeals) {
                    addOnsService.copyAllLegMeals()
                }
            }
            dialog?.dismiss()
        }
    }
}
