/*
 * Shows an editable list of guest entries, one for each selected passenger, and opens a details
 * form for the entry the user picks. onCreateView inflates the binding, and onStart builds a
 * GuestDetailsAdapter from the selected passengers held in BookingViewModel. onStart also hands
 * the adapter the other view models and the repository. The view models are scoped to the host
 * activity, so this screen and the form it opens read and write the same booking state. The
 * adapter reports a tapped entry by position through addDetailsListener. onDestroyView detaches
 * the adapter and drops the binding.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.databinding.FragmentGuestDetailsBinding
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.view.adapters.GuestDetailsAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Keys under which newInstance stores its arguments and onCreate reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class GuestDetailsFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentGuestDetailsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so these instances are shared with the other fragments in it;
     * requireActivity runs only on first access.
     */
    private val bookingViewModel by sharedViewModel<BookingViewModel>(owner = { ViewModelOwner.from(requireActivity()) })
    private val manageViewModel by sharedViewModel<ManageViewModel>(owner = { ViewModelOwner.from(requireActivity()) })
    private val checkInViewModel by sharedViewModel<CheckInViewModel>(owner = { ViewModelOwner.from(requireActivity()) })
    private val searchFlightViewModel by sharedViewModel<SearchFlightViewModel>(owner = { ViewModelOwner.from(requireActivity()) })
    private lateinit var guestDetailsAdapter: GuestDetailsAdapter
    private val cmsRepository: CmsRepository by inject()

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
        _binding = FragmentGuestDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the adapter is rebuilt with the current passengers each time the
        // user returns from the form.
        setupViews()
    }

    override fun onDestroyView() {
        // Detaches the adapter from the RecyclerView before the binding reference is cleared.
        binding.recyclerGuestDetails.adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun setupViews() {
        // Throws if selectedPassengers has no value yet, so passengers must be selected before
        // this screen starts.
        guestDetailsAdapter = GuestDetailsAdapter(
            selectedPassengers = bookingViewModel.selectedPassengers.value!!,
            detailsFormListener = ::addDetailsListener,
            bookingViewModel = bookingViewModel,
            manageViewModel = manageViewModel,
            checkInViewModel = checkInViewModel,
            searchFlightViewModel = searchFlightViewModel,
            clearItemListener = ::clearItemListener,
            cmsRepository = cmsRepository
        )
        binding.recyclerGuestDetails.apply {
            layoutManager =
                LinearLayoutManager(requireContext())
            adapter = guestDetailsAdapter
        }
    }

    // Clearing a guest entry triggers no action in this screen.
    private fun clearItemListener(position: Int) {

    }

    /**
     * Passes the entry's position as a navigation argument; for example, position 2 opens the form
     * for the third guest.
     */
    private fun addDetailsListener(position: Int) {
        findNavController()
            .navigate(GuestFragmentDirections.actionGuestFragmentToGuestDetailsFormFragment(position))
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            GuestDetailsFragment().apply {
                // Both values land in arguments, which onCreate copies into param1 and param2.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
