package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.changeFlight.ChangeFlightGuestAdapter

class ChangeFlightSeatSelectionFragment : Fragment() {
    private var position = 0
    private var firstInit = true
    lateinit var guestAdapter: ChangeFlightGuestAdapter
    val currentPassenger = SelectedSeatingPassenger()

    /**
     * Passed into the guest adapter, so seat choices stored here show up in the passenger list.
     */
    val passengerSeatMap = mutableMapOf<String, PassengerSelectedSeat>()


    private fun setupListeners() {
        binding.btnSubmit.setOnClickListener {
            fetchPaymentAmount()
            // The payment amount is requested before leaving, so the result lands in the shared
            // checkInViewModel, not in this screen.
            findNavController().popBackStack()
        }
        binding.imgFareDropDown.setOnClickListener {
            findNavController().navigate(R.id.checkSeatFareBreakUpFragment)
        }
        binding.npsFeedbackButton.setOnClickListener(NpsFeedbackClickListener(this))
    }
    private fun fetchPaymentAmount() {
        // A missing PNR result or token turns into the string "null" through toString(), which is
        // what gets sent rather than an empty value.
        val anonymousToken = (checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data
            ?.anonymousToken
        checkInViewModel.fetchPaymentAmount(anonymousToken.toString())
    }

    private fun setupViewModel() {
        val passengerObserver = androidx.lifecycle.Observer<List<PassengerDetails>> {
            // The flag is cleared only on the first emission, so every later passenger update is
            // told apart from the initial load.
            if (firstInit) {
                firstInit = false
            }
        }
        checkInViewModel.detailedPassengers.observe(viewLifecycleOwner, passengerObserver)
    }

    private fun initGuestsView() {
        binding.sourceDestination.text = StringBuilder().append(
            checkInViewModel.seatMapChartChangeFlight.value?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.departureStation
                ?: "").append(" -> ").append(
            checkInViewModel.seatMapChartChangeFlight.value?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.arrivalStation
                ?: ""
        )
        binding.flightNumber.text = Utils.getSelectedFlightNumber()

        // Both lists are force-unwrapped, and pasIndex must be a valid index into
        // detailedPassengers, or this throws when the view is built.
        guestAdapter = ChangeFlightGuestAdapter(
            checkInViewModel.detailedPassengers.value!!,
            checkInViewModel.detailedPassengers.value!!.get(args.pasIndex).passengerKey,
            ::guestSelectionListener,
            checkInViewModel,
            passengerSeatMap
        )
        val horizontalLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerItemPassengerName.layoutManager = horizontalLayoutManager
        binding.recyclerItemPassengerName.adapter = guestAdapter
        binding.imgLeftArrow.setOnClickListener {
            // Below the first item the scroll target would be negative, so it is clamped to
            // position 0.
            if(horizontalLayoutManager.findFirstVisibleItemPosition()  > 0 ) {
                binding.recyclerItemPassengerName.smoothScrollToPosition(
                    horizontalLayoutManager.findFirstVisibleItemPosition()  - 1
                )
            }
            else {
                binding.recyclerItemPassengerName.smoothScrollToPosition(
                    0
                )
            }
        }
        binding.imgRightArrow.setOnClickListener {
            // Nothing caps this target; on the last item it points one past the end of the list.
            binding.recyclerItemPassengerName.smoothScrollToPosition(
                horizontalLayoutManager.findLastVisibleItemPosition() + 1
            )
        }
    }

    /**
     * Each tap records the selected passenger's key and type before the seat view is rebuilt for
     * that passenger.
     */
    private fun guestSelectionListener(passDetails: PassengerDetails, gPosition: Int) {
        position = gPosition
        currentPassenger.pasKey = passDetails.passengerKey
        currentPassenger.passengerType = passDetails.passengerType.name

        initSeatView()
    }

}
