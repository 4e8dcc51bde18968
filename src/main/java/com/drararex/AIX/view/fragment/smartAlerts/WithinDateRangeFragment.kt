/*
 * Shows a date-range calendar inside a fragment and passes return-date selection on to whichever
 * activity hosts it. The view binding is inflated first, so the calendar helper can attach to it.
 * The helper gets two callbacks and the view model shared with the host activity. The header and
 * label colours are restyled after that. When a return date is picked, the fragment finds its host
 * and calls that host's setDepData.
 */
package com.drararex.AIX.view.fragment.smartAlerts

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
import com.drararex.AIX.view.customComponents.customCalendar.CustomCalendarDateRangeImpl
import com.drararex.AIX.view.fragment.FlightSearchFragment
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/*
* A simple [Fragment] subclass.
* */
private const val ARG_PARAM1 = "param1"
/**
 * These keys are written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM2 = "param2"

class WithinDateRangeFragment : Fragment() {
    /**
     * Stays null when the fragment has no arguments or the key is absent.
     */
    private var param1: String? = null
    private var param2: String? = null

    /**
     * sharedViewModel scopes the instance to the host activity, so the calendar and the activity's
     * screens work on the same search state.
     */
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    private var _binding: FragmentWithinDateRangeBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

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
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        _binding = FragmentWithinDateRangeBinding.inflate(inflater, container, false)

        // The helper is built only for its effect on the calendar view and is not kept. The
        // function references become its date-selection callbacks.
        CustomCalendarDateRangeImpl(requireActivity(),
            requireContext(),
            binding.calendarCustom,
            ::selectItemListener,
            ::selectReturnItemListener,
            searchFlightViewModel)
        // A colour resource is loaded here as the header's background drawable.
        binding.calendarCustom.header.background = ContextCompat.getDrawable(requireContext(),R.color.white)
        binding.calendarCustom.TextView06.setTextColor(ContextCompat.getColor(requireContext(), R.color.aaiTextColor))
        binding.calendarCustom.TextView05.setTextColor(ContextCompat.getColor(requireContext(), R.color.aaiTextColor))
        binding.calendarCustom.TextView04.setTextColor(ContextCompat.getColor(requireContext(), R.color.aaiTextColor))
        binding.calendarCustom.TextView03.setTextColor(ContextCompat.getColor(requireContext(), R.color.aaiTextColor))
        binding.calendarCustom.TextView02.setTextColor(ContextCompat.getColor(requireContext(), R.color.aaiTextColor))
        binding.calendarCustom.TextView01.setTextColor(ContextCompat.getColor(requireContext(), R.color.aaiTextColor))
        binding.calendarCustom.textView1.setTextColor(ContextCompat.getColor(requireContext(), R.color.aaiTextColor))
        return binding.root
    }

    /**
     * The host activity's type picks the branch. Any host that is neither FlightSearchActivty nor
     * BookingActivity is cast to SeatSelectionActivity.
     */
    private fun selectReturnItemListener() {
        when {
            activity is FlightSearchActivty -> { // flight search activity
                // The host must hold a NavHostFragment tagged "fragment_flight_home" whose first
                // child is a FlightSearchFragment, or these casts throw.
                val navHostFragment =
                        activity?.supportFragmentManager?.findFragmentByTag("fragment_flight_home") as NavHostFragment
                val fragment: FlightSearchFragment =
                    navHostFragment.childFragmentManager.fragments[0] as FlightSearchFragment
                fragment.setDepData()
            }
            activity is BookingActivity -> { // booking activity
                (activity as BookingActivity).setDepData()
            }
            else -> { // seat selection activity
                (activity as SeatSelectionActivity).setDepData()
            }
        }
    }

    private fun selectItemListener() {
    }

    companion object {
        /**
         * Lets Java callers use WithinDateRangeFragment.newInstance without the Companion
         * qualifier.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WithinDateRangeFragment().apply {
                // Values go into the arguments bundle because it is restored when the system
                // recreates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
