/*
 * Shows the add-on meal cards from the CMS passenger-information content as a two-column grid and
 * lets the user continue to the ancillary add-ons screen. Each onStart disables Continue, rebuilds
 * the card list and adapter, wires the buttons and logs a screen view. The adapter reports two
 * kinds of taps back through function references. One opens the meal description screen, and the
 * other enables and restyles Continue. Continue sends the passenger key and name lists and the
 * segment index as navigation arguments, and Cancel pops the back stack.
 */
package com.drararex.AIX.view.fragment.addons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAddOnsTemptingMealsBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.addons.TemptingMealItems
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.adapters.addons.AddOnsTemptingMealsAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AddOnsTemptingMealsFragment : Fragment() {

    /**
     * Backing field for the view binding, which is non-null only between onCreateView and
     * onDestroyView.
     */
    private var _binding: FragmentAddOnsTemptingMealsBinding? = null
    private var param1: String? = null
    private var param2: String? = null
    private var segmentIndex: Int = 0
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val cmsRepository: CmsRepository by inject()
    /**
     * Turned into new arrays when Continue is tapped and sent as the passKeys argument; the two
     * lists below go out as pfname and plname the same way.
     */
    private val passengerKeys: MutableList<String> = arrayListOf()
    private val passengerFirstNames: MutableList<String> = arrayListOf()
    private val plname: MutableList<String> = arrayListOf()
    /**
     * Passed to the adapter as selectedMeals, so the adapter and this fragment share the same
     * object.
     */
    private val currentPassenger = AddOnsAncillaryFragment.SelectedAddonsPassenger("")
    val args: AddOnsAncillaryFragmentArgs by navArgs()


    /**
     * The !! throws if this is read before onCreateView or after onDestroyView, so use it only
     * while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Reads back the two strings that newInstance put in the arguments bundle; each stays null if
     * the fragment was created without them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddOnsTemptingMealsBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy, since the fragment instance can
        // outlive its view.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Continue starts disabled on every start and is enabled only by selectItemViewListener
        // once a card is selected.
        binding.btnContinue.isEnabled = false
        setupContent()
        setupListener()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                this.javaClass,
                1
            )
        )
    }

    private fun setupListener() {
        binding.btnContinue.setOnClickListener {
            findNavController().navigate(
                AddOnsTemptingMealsFragmentDirections.actionAddOnsTemptingMealsFragmentToAddOnsAncillaryFragment(
                    passKeys = passengerKeys.toTypedArray(),
                    pfname = passengerFirstNames.toTypedArray(),
                    plname = plname.toTypedArray(),
                    segmentIndex = segmentIndex
                )
            )
        }

        binding.btnCancel.setOnClickListener{
            findNavController().popBackStack()
        }

    }

    private fun setupContent() {
        val mealCardModelList = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards
        val temptingMealItemsList: ArrayList<TemptingMealItems> = arrayListOf()
        // Image and category URLs are plain string concatenation, so a mealsImage of
        // "/meals/a.png" becomes cmsBaseUrl followed by "/meals/a.png".
        mealCardModelList.forEach{ item ->
            temptingMealItemsList.add(
                TemptingMealItems(
                    imgMeal = AAIAppHelper.cmsBaseUrl + item.mealsImage,
                    imgVegNonVegMeal = AAIAppHelper.cmsBaseUrl + item.mealsCategory,
                    txtMealName = item.mealsTitle,
                    txtMealDesc = item.mealsDesc,
                    txtPrize = "200",
                )
            )
        }
        val addOnsTemptingMealsAdapter = AddOnsTemptingMealsAdapter(
            activity = this,
            selectItemListener = ::temptingMealsItemListener,
            arrayList1 = temptingMealItemsList,
            bookingViewModel = bookingViewModel,
            selectedMeals = currentPassenger,
            selectItemViewListener = ::selectItemViewListener
        )

        // Two spans laid out vertically, so cards fill left to right: positions 0 and 1 share the
        // first row, and 2 and 3 the second.
        val gridLayoutManager = GridLayoutManager(requireContext(), 2,
            GridLayoutManager.VERTICAL, false);

        binding.gridViewTemptingMeals.layoutManager = gridLayoutManager
        binding.gridViewTemptingMeals.adapter = addOnsTemptingMealsAdapter

    }

    /**
     * The position is ignored, so every card opens the same description screen without arguments.
     */
    private fun temptingMealsItemListener(position: Int) {
        findNavController().navigate(AddOnsTemptingMealsFragmentDirections.actionAddOnsTemptingMealsFragmentToTemptingMealsDescFragment())
    }

    /**
     * The position is ignored, so any selection enables Continue and switches it to the enabled
     * background and white text.
     */
    private fun selectItemViewListener(position: Int) {
        binding.btnContinue.setBackgroundResource(R.drawable.enable_button_selector)
        binding.btnContinue.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding.btnContinue.isEnabled = true
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Stores the parameters in the arguments bundle, which survives fragment recreation, and
         * onCreate reads them back from there.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AddOnsTemptingMealsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
