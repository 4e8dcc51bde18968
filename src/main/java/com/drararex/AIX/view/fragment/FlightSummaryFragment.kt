/*
 * Shows a summary of the chosen onward flight, the return flight if there is one, and the total
 * fare, using two view models shared with the host activity. The binding exists only between
 * onCreateView and onDestroyView. onStart registers LiveData observers tied to viewLifecycleOwner.
 * Each selected flight is written into its own row binding by setupSummary, and the booking quote
 * fills the overall total. The close button pops the navigation back stack.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.databinding.FragmentFlightSummaryBinding
import com.drararex.AIX.databinding.RecyclerSummaryItemBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * newInstance stores the two strings under these keys, and onCreate reads them back from the
 * arguments Bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class FlightSummaryFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    private var _binding : FragmentFlightSummaryBinding? = null
    /**
     * Valid only while the view exists; reading it before onCreateView or after onDestroyView
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * sharedViewModel scopes both view models to the host activity, so flights selected in earlier
     * screens are visible here.
     */
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    private val bookingViewModel: BookingViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFlightSummaryBinding.inflate(inflater, container, false)
        // Logs a screen-view analytics event each time the view is created, with a bundle built
        // for this fragment's class.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this::class.java, 1)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy while it
        // sits on the back stack.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Observers registered here use viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        setupViewModel()
        setupListeners()
    }
    private fun setupListeners() {
        binding.btnContinue.setOnClickListener{

        }
        binding.btnClose.setOnClickListener{
            findNavController().popBackStack()
        }
    }
    fun setupViews() {

    }

    fun setupViewModel() {
        searchFlightViewModel.onwardSelectedFlight.observe(viewLifecycleOwner) {
            it?.apply {
                setupSummary(binding.flightOnward,it.flightData)
            }
        }
        searchFlightViewModel.returnSelectedFlight.observe(viewLifecycleOwner) {
            // A null return selection means a one-way trip, so the return row is hidden; any
            // selected return flight shows it.
            if(it != null) {
                binding.containerReturn.visibility = View.VISIBLE
            } else {
                binding.containerReturn.visibility = View.GONE
            }
            it?.apply {
                setupSummary(binding.flightReturn, it.flightData)
            }
        }
        // A quote without data, a breakdown or a total leaves the previous text.
        bookingViewModel.quoteData.observe(viewLifecycleOwner) { it ->
            it?.data?.breakdown?.totalAmount?.let { total ->
                binding.textTotalFare.text = Utils.fareStringCreation(
                    requireContext(),
                    total
                )
            }
        }
    }

    fun setupSummary(flightBinding: RecyclerSummaryItemBinding, flightData: FlightData) {
        // A missing designator leaves the stop blank, and the date and time formatters below
        // receive an empty string in that case.
        flightBinding.txtFromStop.text = flightData.journey.designator?.origin ?: ""
        flightBinding.txtToStop.text = flightData.journey.designator?.destination ?: ""
        // Requires at least one segment, because segments[0] throws on an empty list; the flight
        // number comes from the first segment only.
        flightBinding.txtFlightNo.text = "${flightData.journey.segments[0].identifier.carrierCode} ${flightData.journey.segments[0].identifier.identifier}"
        // Each call adds an observer, so the onward and return rows both show the same totalFare
        // value whenever it changes.
        searchFlightViewModel.totalFare.observe(viewLifecycleOwner) { fare ->
            flightBinding.txtTotalFare.text =
                Utils.fareStringCreation(requireContext(), fare)
        }
        flightBinding.txtDate.text = Utils.formatViewableDateFromString(
            flightData.journey.designator?.departure ?: ""
        )

        flightBinding.txtFromTime.text =
            Utils.formatViewableTimeFromString(flightData.journey.designator?.departure ?: "")
        flightBinding.txtToTime.text =
            Utils.formatViewableTimeFromString(flightData.journey.designator?.arrival ?: "")
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FlightSummaryFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
