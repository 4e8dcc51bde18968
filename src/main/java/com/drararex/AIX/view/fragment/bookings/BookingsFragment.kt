package com.drararex.AIX.view.fragment.bookings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentBookingsBinding
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.manage.ManageTabAdapter

/**
 * Argument keys for this fragment's bundle; both files declare them privately, so they never
 * clash.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * My trips (drawer "bookings", signed-in users): tabs for upcoming, past and searched trips. The
 * trips themselves are loaded by MainActivity.getBookingTrip before this screen opens; each tab
 * reads them from the shared LoginSignupViewModel.
 */
class BookingsFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentBookingsBinding? = null

    /**
     * Valid between onCreateView and onDestroyView.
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
        _binding = FragmentBookingsBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.my_trip))
        // Each tab shows its own empty state, so the screen-level one stays hidden.
        binding.noTripLayout.visibility = View.GONE
        val adapter = ManageTabAdapter(childFragmentManager)
        adapter.addFragment(UpcomingTripFragment(), "Upcoming")
        adapter.addFragment(PastTripFragment(), "Past")
        adapter.addFragment(SearchTripFragment(), "Search")
        binding.viewPager.adapter = adapter
        binding.bookingTab.setupWithViewPager(binding.viewPager)
        binding.btnBookYourFlight.setOnClickListener {
            findNavController().navigate(R.id.homeFragment)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
