/*
 * Hosts a departure-date range calendar, connects it to the activity-scoped SearchFlightViewModel,
 * restyles its header and labels, and tells the hosting screen to refresh its departure data when
 * the calendar's second callback fires. The binding is created in onCreateView and read through a
 * non-null accessor. The view model is shared with the activity, so the calendar and the hosting
 * screen see the same search state. The hosting activity must be FlightSearchActivty,
 * BookingActivity or SeatSelectionActivity.
 */
package com.drararex.AIX.view.fragment.smartAlerts

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentWithinDateRangeBinding
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.activity.FlightSearchActivty
import com.drararex.AIX.view.activity.SeatSelectionActivity
import com.drararex.AIX.view.customComponents.customCalendar.CustomCalendarDateDepRangeImpl
import com.drararex.AIX.view.fragment.FlightSearchFragment
import com.drararex.AIX.viewModel.SearchFlightViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bundle keys shared by newInstance and onCreate, so the stored and read names always match.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class WithinDateRangeDepFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentWithinDateRangeBinding? = null
    /**
     * Throws if read before onCreateView assigns the binding.
     */
    private val binding get() = _binding!!
    /**
     * Koin scopes this view model to the hosting activity, so every fragment using sharedViewModel
     * there gets the same instance.
     */
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment is built without newInstance, and both params then
        // stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false lets the Fragment attach the returned root itself, avoiding a double add
        // to container.
        _binding = FragmentWithinDateRangeBinding.inflate(inflater, container, false)
        // The calendar object is not kept in a field; it receives both callbacks and the shared
        // view model through its constructor.
        CustomCalendarDateDepRangeImpl(
            requireActivity() as Activity,
            requireContext(),
            binding.calendarCustom,
            ::selectItemListener,
            ::selectReturnItemListener,
           searchFlightViewModel
        )
        // Reads a color resource as a drawable for the header background.
        binding.calendarCustom.header
            .setBackground(ContextCompat.getDrawable(requireContext(), R.color.white))
        // The seven label views below all get the same text color.
        binding.calendarCustom.TextView06
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.aaiTextColor))
        binding.calendarCustom.TextView05
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.aaiTextColor))
        binding.calendarCustom.TextView04
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.aaiTextColor))
        binding.calendarCustom.TextView03
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.aaiTextColor))
        binding.calendarCustom.TextView02
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.aaiTextColor))
        binding.calendarCustom.TextView01
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.aaiTextColor))
        binding.calendarCustom.textView1
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.aaiTextColor))
        return binding.root
    }

    private fun selectReturnItemListener() {
        // Any activity other than the first two is cast to SeatSelectionActivity, which throws
        // ClassCastException if the host is of another type.
        when (activity) {
            is FlightSearchActivty -> {
                // Casting the tag lookup to NavHostFragment throws if no fragment has that tag,
                // and the first child must be a FlightSearchFragment.
                val frag = (activity?.supportFragmentManager?.findFragmentByTag(
                    "fragment_flight_home"
                ) as NavHostFragment)
                    .childFragmentManager.fragments[0] as FlightSearchFragment
                frag.setDepData()

            }

            is BookingActivity -> {
               val booking = activity as BookingActivity
                booking.setDepData()
            }
            else -> {
                val seatSelection=activity as SeatSelectionActivity
                seatSelection.setDepData()
            }
        }
    }

    // Selecting a departure date needs no extra handling here.
    private fun selectItemListener() {
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of WithinDateRangeDepFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WithinDateRangeDepFragment().apply {
                // Fragment arguments are restored when the fragment is recreated, so onCreate can
                // read these values back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
