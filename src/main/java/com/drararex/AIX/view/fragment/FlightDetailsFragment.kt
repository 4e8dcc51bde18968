/*
 * Shows the flight held by the activity-shared search view model in a full-width dialog, with a
 * second list for the legs of segments that have more than one leg. onCreateView inflates the
 * binding. onStart then reads the chosen flight, sizes the window, logs a screen view, fills both
 * lists and makes taps close the dialog. Because that work sits in onStart, it runs again each
 * time the dialog starts. The two string arguments travel from newInstance to onCreate through the
 * arguments bundle.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.databinding.FragmentFlightDetailsBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.entity.Leg
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.adapters.FlightDetailsAdapter
import com.drararex.AIX.view.adapters.StopDetailsAdapter
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

/**
 * A simple [DialogFragment] subclass.
 * Use the [FlightDetailsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FlightDetailsFragment : DialogFragment() {

    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentFlightDetailsBinding? = null
    /**
     * Throws if read before onCreateView has set the backing field.
     */
    private val binding: FragmentFlightDetailsBinding
        get() = _binding!!
    private val stationRepository: StationRepository by inject()
    /**
     * Scoped to the activity, so a flight chosen on another screen of the same activity is visible
     * here.
     */
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    private lateinit var selectedFlight: FlightData
    private lateinit var flightDetailsAdapter: FlightDetailsAdapter
    private lateinit var stopDetailsAdapter: StopDetailsAdapter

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
        _binding = FragmentFlightDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The double-bang throws if viewableFlight holds no value, so a flight must be set before
        // the dialog is shown.
        selectedFlight = searchFlightViewModel.viewableFlight.value!!
        // Makes the dialog window span the full screen width, with its height fitted to the
        // content.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(),AAIAppHelper.screenView,AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),javaClass,1))
        setupViews()
        setupListener()
    }

    private fun setupListener() {
        // Tapping anywhere on the root or on the details layout closes the dialog.
        binding.root.setOnClickListener {
            dialog?.dismiss()
        }
        binding.flightDetailsLayout.setOnClickListener {
            dialog?.dismiss()
        }

    }

    private fun setupViews() {
        flightDetailsAdapter = FlightDetailsAdapter(selectedFlight,stationRepository,requireActivity())
        binding.recyclerFlightDetails.apply {
            adapter = flightDetailsAdapter
            layoutManager = LinearLayoutManager(this.context)
        }

        // Collects every leg of each segment that has more than one leg; single-leg segments add
        // nothing. For segments with 1 and 3 legs, the list gets the 3 legs of the second segment,
        // in order.
        val stopLegsList = ArrayList<Leg>()
        val legs = selectedFlight.journey.segments
        for (L in 0 until selectedFlight.journey.segments.size){
            if (legs[L].legs.size>1){
                for(M in 0 until legs[L].legs.size){
                    stopLegsList.add(legs[L].legs[M])
                }
            }
        }

        //this logic to show recycler of stops
        if (stopLegsList.size > 0){
            binding.viewLine.visibility = View.VISIBLE
            binding.textStops.visibility = View.VISIBLE
            binding.textLayoverTime.visibility = View.VISIBLE
            binding.recyclerStopDetails.visibility = View.VISIBLE
            // The stop adapter is created only in this branch, so it stays uninitialised when no
            // segment has several legs.
            stopDetailsAdapter = StopDetailsAdapter(stopLegsList,stationRepository)
            binding.recyclerStopDetails.apply {
                adapter = stopDetailsAdapter
                layoutManager = LinearLayoutManager(this.context)
            }
        }else{
            // Hides the divider, both headings and the list together, so no empty stops section
            // shows.
            binding.viewLine.visibility = View.GONE
            binding.textStops.visibility = View.GONE
            binding.textLayoverTime.visibility = View.GONE
            binding.recyclerStopDetails.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment FlightDetailsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FlightDetailsFragment().apply {
                // These keys match the ones read in onCreate. As fragment arguments, they are
                // restored when the framework recreates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
