/*
 * Shows the meal that the add-on selection service marks as virtually selected, for the selected
 * passenger and leg: its image, texts, price and a three-column grid of complimentary drinks.
 * onCreateView builds an AddOnSelectionServiceImpl over the shared AddOnsViewModel, then wires
 * listeners, observes drink selection and fills the content. The service holds the shared state
 * this dialog reads: virtual meal, virtual drink, selected passenger and leg key. If the meal
 * already sits in the passenger's add-ons for that leg, confirming updates its drink; otherwise
 * confirming adds a new leg meal.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import coil.size.Scale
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
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MealsDialogFragment : DialogFragment() {

    private var _binding: FragmentTemptingMealsDescBinding? = null
    /**
     * Throws if read while _binding is null, so it is valid only after onCreateView assigns it.
     */
    private val binding get() = _binding!!
    /**
     * Koin's sharedViewModel scopes these to the host activity, so state is shared with the screen
     * that opened the dialog.
     */
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    /**
     * Non-null only when the meal is already chosen for this passenger on this leg;
     * confirmListener uses it to pick update versus add.
     */
    private var actualSelectedSsr: SelectedSsr? = null
    private lateinit var addOnsService: AddOnSelectionService
    private lateinit var complimentaryDrinksAdapter: ComplimentaryDrinksAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTemptingMealsDescBinding.inflate(inflater, container, false)

        // Must exist before the setup calls below, since each of them reads addOnsService.
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)

        setupListener()
        setupViewModel()
        setupContent()

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 1)
        )

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun setupViewModel() {
        // The adapter is assigned later in setupContent, but a LiveData observer on
        // viewLifecycleOwner fires only once the view is started, after onCreateView has returned.
        addOnsViewModel.virtualDrinkSelection.observe(viewLifecycleOwner) {
            complimentaryDrinksAdapter.notifyDataSetChanged()
        }
    }

    private fun setDrinksAdapter(selectedSsr: SelectedSsr?) {
        complimentaryDrinksAdapter = ComplimentaryDrinksAdapter(addOnsService, selectedSsr)
        // Three columns, so for example seven drinks fill three rows.
        binding.gridViewComplementaryDrinks.layoutManager =
            GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
        binding.gridViewComplementaryDrinks.adapter = complimentaryDrinksAdapter
        // Only drinks offered on the currently selected leg
        val drinks = addOnsService.virtualSelectedMeal?.mealCard?.complimentryDrinks?.filter {
            // The == true check treats a missing leg entry or null code map as not offered; a null
            // meal or drink list leaves drinks null.
            addOnsService.legSsrCodes?.get(addOnsService.selectedLegKey)?.contains(it.dssrCode) == true
        }

        // Only the drink container's visibility depends on the filtered list; noDrinkText stays
        // hidden in both branches.
        if(drinks.isNullOrEmpty()){
            binding.complimentaryDrinksInnerL.visibility = View.GONE
            binding.noDrinkText.visibility = View.GONE
        }else{
            binding.complimentaryDrinksInnerL.visibility = View.VISIBLE
            binding.noDrinkText.visibility = View.GONE
        }
    }

    private fun setupContent() {
        // Requires virtualSelectedMeal to be set before the dialog is shown, or this throws.
        val mealCard = addOnsService.virtualSelectedMeal!!.mealCard
        if (mealCard.mealsImage != null) {
            binding.imgTemptingMeal.load(Utils.aemImageUrl(mealCard.mealsImage)) {
                scale(Scale.FIT)
            }
        } else {
            binding.imgTemptingMeal.load(R.drawable.img_error) {
                scale(Scale.FIT)
            }
        }
        binding.txtTemptingMealName.text = mealCard.mealsTitle
        binding.txtTemptingMealDesc.text = mealCard.mealsDesc
        binding.txtMealMsg.text = mealCard.mealsMsg

        binding.imgVegNonVegMeal.load(Utils.aemImageUrl(mealCard.mealsCategory))

        // The price is looked up by the selected passenger's key; a passenger missing from
        // availability or a null price throws here.
        binding.txtItemPrice.text = Utils.fareStringCreation(
            requireContext(),
            addOnsService.virtualSelectedMeal!!.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price!!
        )

        // Meal already chosen for this passenger on this leg: show it as selected
        addOnsService.selectedPassenger.selectedAddons.legSsrsMap[addOnsService.selectedLegKey]?.firstOrNull {
            it.ssrCode == addOnsService.virtualSelectedMeal!!.mealSsr.ssrCode
        }?.let { selectedMeal ->
            actualSelectedSsr = selectedMeal
            setDrinksAdapter(selectedSsr = selectedMeal)
            binding.complimentaryDrinks.visibility = View.VISIBLE
            binding.checkSelectMeal.text = "Selected Meal"
            binding.checkSelectMeal.setTextColor(ContextCompat.getColor(requireContext(),R.color.light_orange_FF6423))
            binding.checkSelectMeal.isChecked = true
            // Returning skips the setDrinksAdapter(null) call below, so the adapter is built once
            // with the existing selection.
            return
        }
        setDrinksAdapter(null)
    }

    private fun setupListener() {
        binding.btnCancel.setOnClickListener {
            dialog?.dismiss()
        }
        // Both branches restyle the button and re-register the confirm handler; only unchecking
        // also clears the checked-meals flag in BookingViewModel.
        binding.checkSelectMeal.setOnClickListener {
            if (binding.checkSelectMeal.isChecked) {
                binding.complimentaryDrinks.visibility = View.VISIBLE
                binding.checkSelectMeal.text = "Selected Meal"
                binding.checkSelectMeal.setTextColor(ContextCompat.getColor(requireContext(),R.color.light_orange_FF6423))
                binding.btnConfirm.setBackgroundResource(R.drawable.button_enabled)
                confirmListener()
            } else {
                binding.complimentaryDrinks.visibility = View.GONE
                binding.checkSelectMeal.setTextColor(ContextCompat.getColor(requireContext(),R.color.grey))
                binding.checkSelectMeal.text = "Select Meal"
                binding.btnConfirm.setBackgroundResource(R.drawable.button_enabled)
                bookingViewModel.setCheckedMeals(false)
                confirmListener()
            }
        }
        // INVISIBLE hides the checkbox but keeps its layout space, unlike GONE.
        binding.checkSelectMeal.visibility = View.INVISIBLE
        binding.btnConfirm.setBackgroundResource(R.drawable.button_enabled)
        // Registering here lets confirm work even if the checkbox is never touched.
        confirmListener()
    }

    private fun confirmListener(){
        binding.btnConfirm.setOnClickListener {
            if (actualSelectedSsr != null) {
                // For an existing meal with no drink picked, confirm changes nothing and only
                // dismisses.
                if (addOnsService.virtualSelectedDrink != null) {
                    addOnsService.updateLegMeal(
                        actualSelectedSsr!!,
                        addOnsService.virtualSelectedDrink?.dssrCode!!
                    )
                }
            } else {

                // A new meal is added with the drink code, which may be null when no drink was
                // chosen.
                addOnsService.addLegMealAddOn(
                    addOnsService.virtualSelectedMeal!!.mealSsr.ssrCode,
                    addOnsService.virtualSelectedMeal!!.mealSsr,
                    addOnsService.virtualSelectedDrink?.dssrCode
                )


            }
            // Dismisses after either path, whether or not anything was written.
            dialog?.dismiss()
        }
    }
}
