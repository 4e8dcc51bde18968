/*
 * Shows one fetched trip. onCreateView inflates the binding, sets the toolbar title through the
 * host MainActivity, hides the bottom bar and observes tripBookingData with the view lifecycle
 * owner, so updates stop once the view is gone. Each SUCCESS that carries data rewrites the route,
 * fare and record-locator texts. Any other result leaves the views as they were.
 */
package com.drararex.AIX.view.fragment.bookings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentItineraryBinding
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The itinerary of the trip in view (drawer "Itinerary" on My trips' trip details): the booking
 * MainActivity fetched again into CheckInViewModel.tripBookingData, shown as record locator,
 * onward and return route and total fare. The manage-only buttons stay hidden.
 */
class TripItineFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentItineraryBinding? = null
    private val binding get() = _binding!!
    /**
     * Shared with the activity, so data fetched for the activity is the data seen here.
     */
    private val checkInViewModel: CheckInViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentItineraryBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.itinerary))
        binding.bottomFixedBar.visibility = View.GONE
        checkInViewModel.tripBookingData.observe(viewLifecycleOwner) { result ->
            val trip = result?.data?.data
            // Loading, error, or a SUCCESS without data returns early and keeps the texts already
            // shown.
            if (result?.status != Status.SUCCESS || trip == null) return@observe
            // getOrNull keeps an empty journey list from throwing; the text is then set to null
            // and shows empty.
            binding.textOneWayFrom.text = trip.journeys.getOrNull(0)?.designator?.origin
            binding.textOneWayTo.text = trip.journeys.getOrNull(0)?.designator?.destination
            // A one-way trip has no return tab.
            binding.returnTripLayout.visibility = if (trip.journeys.size > 1) View.VISIBLE else View.GONE
            // On a one-way trip index 1 is missing, so these texts are cleared while their layout
            // is hidden.
            binding.textReturnTripFrom.text = trip.journeys.getOrNull(1)?.designator?.origin
            binding.textReturnTripTo.text = trip.journeys.getOrNull(1)?.designator?.destination
            binding.textTotalFare.text = trip.breakdown?.totalAmount?.let { Utils.formatPriceTwoDigitPostDecimal(it) }
            // The record locator goes into the departure-airport text view.
            binding.textDepartureAirportName.text = trip.recordLocator
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held while the fragment lives on.
        _binding = null
    }
}
