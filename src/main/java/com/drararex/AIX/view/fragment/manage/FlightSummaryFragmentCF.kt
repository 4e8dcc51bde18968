/*
 * Shows a read-only summary of the selected onward flight, an optional return flight and the
 * quoted total fare. The close button pops the navigation back stack. onCreateView inflates the
 * views, then onStart fills them by observing LiveData from two view models shared with the
 * hosting activity, so the values are whatever earlier screens stored there. setupSummary fills
 * each flight row from one FlightData, and the return container is visible only while a return
 * flight is selected.
 */
package com.drararex.AIX.view.fragment.manage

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

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class FlightSummaryFragmentCF : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentFlightSummaryBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Shared with the hosting activity, so selections made on earlier screens of that activity are
     * visible here.
     */
    private val searchFlightViewModel by sharedViewModel<SearchFlightViewModel>()
    private val bookingViewModel by sharedViewModel<BookingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentFlightSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, after onCreateView, so the binding and viewLifecycleOwner are
        // available to the observers registered below.
        setupView()
        setupViewModel()
        setupListeners()

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
    }

    fun setupView() {
        // Hidden on each start, whatever the view model state is.
        binding.btnContinue.visibility = View.GONE
    }

    private fun setupListeners() {
        binding.btnContinue.setOnClickListener {

        }

        binding.btnClose.setOnClickListener {
            // Returns to whichever destination opened this screen.
            findNavController().popBackStack()
        }
    }

    fun setupViewModel() {
        searchFlightViewModel.onwardSelectedFlight.observe(viewLifecycleOwner) { flight ->
            flight?.apply {
                setupSummary(binding.flightOnward, flight.flightData)
            }

        }

        searchFlightViewModel.returnSelectedFlight.observe(viewLifecycleOwner) { flight ->
            if (flight != null) {
                binding.containerReturn.visibility = View.VISIBLE
            } else {
                binding.containerReturn.visibility = View.GONE
            }
            flight?.apply {
                setupSummary(binding.flightReturn, flight.flightData)
            }
        }

        // A quote without data, a breakdown or a total leaves the previous text.
        bookingViewModel.quoteData.observe(viewLifecycleOwner) { data ->
            data?.data?.breakdown?.totalAmount?.let { total ->
                binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), total)
            }
        }
    }

    /**
     * Fills one flight row with the route from the journey designator, the flight number from the
     * first segment, and the date and times from the departure and arrival strings. A missing
     * designator gives empty text, and segments must hold at least one entry or the indexing
     * fails.
     */
    fun setupSummary(flightBinding: RecyclerSummaryItemBinding, flightData: FlightData) {
        flightBinding.txtFromStop.text = flightData.journey.designator?.origin ?: ""
        flightBinding.txtToStop.text = flightData.journey.designator?.destination ?: ""
        flightBinding.txtFlightNo.text =
            "${flightData.journey.segments[0].identifier.carrierCode} ${flightData.journey.segments[0].identifier.identifier}"

        // The row's fare is the search view model's totalFare, not a per-flight value, so the
        // onward and return rows show the same amount.
        searchFlightViewModel.totalFare.observe(viewLifecycleOwner) { fare ->
            flightBinding.txtTotalFare.text =
                Utils.fareStringCreation(requireContext(), fare)
        }

        // The date and the departure time both come from the departure string, and the arrival
        // string supplies only the arrival time.
        flightBinding.txtDate.text =
            Utils.formatViewableDateFromString(flightData.journey.designator?.departure ?: "")
        flightBinding.txtFromTime.text =
            Utils.formatViewableTimeFromString(flightData.journey.designator?.departure ?: "")
        flightBinding.txtToTime.text =
            Utils.formatViewableTimeFromString(flightData.journey.designator?.arrival ?: "")
    }

    companion object {
        /**
         * Stores both strings under ARG_PARAM1 and ARG_PARAM2 so that onCreate can read them back
         * from the arguments.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FlightSummaryFragmentCF().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
