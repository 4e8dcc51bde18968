package com.drararex.AIX.view.fragment.manage

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.checkIn.CheckInPassDetailAdapter
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel

class SelectCancelJourneyFragment : Fragment(), CheckInPassDetailAdapter.OnItemClickListener {

    /**
     * The owner is the activity, so this is the same CheckInViewModel the other fragments of that
     * activity see, not a copy for this fragment.
     */
    private val checkInViewModel: CheckInViewModel by viewModels({requireActivity()})
    private val manageViewModel: ManageViewModel by activityViewModels()
    private val checkInPassDetailAdapter = CheckInPassDetailAdapter()

    companion object {
        // These live in the companion object, so every instance of this fragment shares them and
        // they outlive the fragment's view and the fragment itself.
        var firstVisit = true
        var firstValue = 0
    }

    private fun setupViewModel() {

        // Once firstVisit is false, every result is ignored, including errors and loading, so the
        // loader is neither shown nor hidden here.
        checkInViewModel.withPnrData.observe(viewLifecycleOwner) { result ->
            if(firstVisit) {
                if (result == null) return@observe
                when {

                    result.status == Status.SUCCESS -> {
                        // A value of zero skips pushing the data to the search view model but
                        // still refreshes the list below.
                        if (firstValue > 0) {
                            setDataToSearchViewModel()
                        }
                        Utils.hideLoader(requireActivity())
                        Utils.write("CheckInRequirementResponse: $result ")
                        Utils.write("CheckInRequirementResponse: ${checkInViewModel.withPnrData.value} ")
                        // Redraws the whole list because the adapter is not given the new result
                        // here.
                        checkInPassDetailAdapter.notifyDataSetChanged()
                    }

                    // An expired session is handled before the generic error case
                    result.code == 401 -> {
                        Utils.hideLoader(requireActivity())
                        Utils.sessionTimeOutDialog(requireActivity())
                    }

                    result.status == Status.ERROR -> {
                        // Only a zero firstValue shows the snackbar; the loader is hidden either
                        // way.
                        if (firstValue == 0) {
                            Utils.showSnackbar(requireActivity(), "Service Error")
                        }
                        Utils.hideLoader(requireActivity())
                        if (result.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }

                    result.status == Status.LOADING -> {
                        Utils.showLoader(requireActivity())
                    }
                }
            }
        }

        // Any value other than these two strings leaves the views as they were.
        manageViewModel.navIndicator.observe(viewLifecycleOwner) { indicator ->
            when (indicator) {
                "FromCheckIn" -> {
                    binding.txtInfo.visibility = View.VISIBLE
                    binding.checkOnwardFlight.visibility = View.INVISIBLE
                    binding.checkReturnFlight.visibility = View.INVISIBLE
                    checkInPassDetailAdapter.updateNavIndicator("FromCheckIn")
                    binding.txtFlightDetails.visibility = View.GONE
                }
                "FromManageBooking" -> {
                    binding.txtInfo.visibility = View.INVISIBLE
                    binding.checkOnwardFlight.visibility = View.VISIBLE
                    binding.checkReturnFlight.visibility = View.INVISIBLE
                    checkInPassDetailAdapter.updateNavIndicator("FromManageBooking")
                    binding.txtFlightDetails.visibility = View.VISIBLE
                }
            }
        }

        checkInViewModel.searchState.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe

            when (state) {
                CalendarSelectionState.ONWARD -> {
                    highlightOnward()
                    checkInPassDetailAdapter.updateState(CalendarSelectionState.ONWARD)
                    updateOnwardDetails()
                    binding.checkOnwardFlight.visibility = View.VISIBLE
                    binding.checkReturnFlight.visibility = View.INVISIBLE
                    // From check-in, the onward check box is removed from the layout, not just
                    // hidden, which overrides the VISIBLE set just above.
                    if (manageViewModel.navIndicator.value == "FromCheckIn") {
                        binding.checkOnwardFlight.visibility = View.GONE
                    }
                    binding.txtFlightDetails.setText("Flight Details")
                }

                else -> {
                    highlightReturn()
                    checkInPassDetailAdapter.updateState(CalendarSelectionState.RETURN)
                    updateReturnDetails()
                    binding.checkOnwardFlight.visibility = View.INVISIBLE
                    binding.checkReturnFlight.visibility = View.VISIBLE
                    if (manageViewModel.navIndicator.value == "FromCheckIn") {
                        binding.checkReturnFlight.visibility = View.GONE
                    }
                    binding.txtFlightDetails.setText("Flight Details")
                }
            }
        }
    }

}
