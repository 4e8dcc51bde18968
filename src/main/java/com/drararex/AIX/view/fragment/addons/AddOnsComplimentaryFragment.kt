/*
 * Shows the complimentary drinks from the first meals card of the CMS passenger-info content in a
 * three-column grid. On every start it rebuilds the grid, disables Continue, wires both buttons to
 * pop the back stack and reports a screen view. Tapping a drink reaches complimentaryItemListener
 * through the adapter, which enables and restyles Continue. All binding use must fall between
 * onCreateView and onDestroyView, when _binding is set.
 */
package com.drararex.AIX.view.fragment.addons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAddOnsComplimentaryBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.addons.ComplimentaryDrinks
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addons.AddOnsComplimentaryDrinksAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlin.jvm.JvmStatic

class AddOnsComplimentaryFragment : Fragment() {
    private val passengerKeys: MutableList<String> = mutableListOf()
    private val pfname: MutableList<String> = mutableListOf()
    private val plname: MutableList<String> = mutableListOf()

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so screens in that
     * activity share it.
     */
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val cmsRepository : CmsRepository by inject()

    private var _binding: FragmentAddOnsComplimentaryBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; _binding is reset to null in
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private var param1: String? = null
    private var param2: String? = null
    private var segmentIndex = 0

    /**
     * Reads the values newInstance stored; when the fragment is built without arguments, both stay
     * null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentAddOnsComplimentaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Because this runs on every start, returning to the screen rebuilds the adapter and disables
     * Continue again, discarding any earlier selection.
     */
    override fun onStart() {
        super.onStart()
        binding.btnContinue.isEnabled = false
        setupContent()
        setupListener()

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(), this.javaClass, navFlowOption = 1
            )
        )

    }

    /**
     * Continue and Cancel do the same thing: each only pops back to the previous destination.
     */
    private fun setupListener() {
        binding.btnContinue.setOnClickListener {
            //navigate to main Ancillary Page
            findNavController().popBackStack()
        }
        binding.btnCancel.setOnClickListener {
            //navigate to main Ancillary Page
            findNavController().popBackStack()
        }
    }

    private fun setupContent() {
        // Indexing [0] throws if the CMS content holds no meals cards.
        val mealsCard = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards[0]
        val complimentaryItems = mealsCard.complimentryDrinks
        Utils.write("complimentaryItems = $complimentaryItems")
        val drinks = arrayListOf<ComplimentaryDrinks>()
        complimentaryItems.forEach {
            val complimentryName = it.drinkName
            val complimentryImageSrc = AAIAppHelper.cmsBaseUrl + it.drinkImage
            val complimentaryCode = it.dssrCode
            drinks.add(ComplimentaryDrinks(complimentryImageSrc, complimentryName, complimentaryCode))
        }
        // The adapter receives this method as a bound reference and calls it with the tapped
        // position.
        val adapter = AddOnsComplimentaryDrinksAdapter(this, this@AddOnsComplimentaryFragment::complimentaryItemListener, drinks)
        // Three columns, so six drinks fill two rows.
        binding.gridViewComplementaryDrinks.layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
        binding.gridViewComplementaryDrinks.adapter = adapter
    }

    /**
     * The position is ignored; any tap enables Continue, and nothing here disables it again.
     */
    private fun complimentaryItemListener(position: Int) {
        binding.btnContinue.setBackgroundResource(R.drawable.enable_button_selector)
        binding.btnContinue.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.btnContinue.isEnabled = true
    }

    /**
     * Stores both values in the arguments Bundle under the keys onCreate reads back.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AddOnsComplimentaryFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

}
