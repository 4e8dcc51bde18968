package com.drararex.AIX.view.fragment.smartAlerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentTripLengthBinding
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The fare-alert sheet's return tab "Trip length": how the length is meant (exactly / up to), the
 * number (R.array.trip_length) and the unit (R.array.trip_length_type). Each pick is stored on the
 * activity's SearchFlightViewModel (tripDurationType, tripDuration, tripDurationLength), from which
 * BookingActivity builds the alert's summary, e.g. "..., for exactly 3 Days".
 */
class TripLengthFragment : Fragment() {
    private var _binding: FragmentTripLengthBinding? = null
    private val binding get() = _binding!!
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTripLengthBinding.inflate(inflater, container, false)
        setUp(binding.tripDurationType, listOf("Exactly", "Up to")) { searchFlightViewModel.tripDurationType = it }
        setUp(binding.tripDuration, resources.getStringArray(R.array.trip_length).toList()) { searchFlightViewModel.tripDuration = it }
        setUp(binding.tripDurationLength, resources.getStringArray(R.array.trip_length_type).toList()) { searchFlightViewModel.tripDurationLength = it }
        return binding.root
    }

    private fun setUp(spinner: Spinner, items: List<String>, store: (String) -> Unit) {
        spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, items)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                store(items[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
