/*
 * Lets the guest pick one assignable seat per guest on one segment (args.journeyKey,
 * args.segIndex). onCreateView reads the checked-in guests and any seat each already holds there
 * into passengerSeatMap. It also builds one button per assignable unit of the segment's seat map.
 * The guest list and this fragment share passengerSeatMap and currentGuest: the list's callback
 * switches currentGuest, and a tap blocks the seat for that guest. On success, blockSeat updates
 * the view model, the map, the list and the totals.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.databinding.ActivityBookingSeatSelectionBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.checkIn.CheckInGuestAdapter
import com.drararex.AIX.viewModel.CheckInViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Seat choice during check-in for one segment of a journey: the free and paid seats of the
 * segment's seat map, for the guest picked in the guest list (first args.pasIndex); a tap blocks
 * the seat for that guest and records it, done returns to the seat viewer.
 */
class CheckInSeatSelectionFragment : Fragment() {
    /**
     * Shared with the activity, so guests, seat chart and navToken come from earlier check-in
     * steps.
     */
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val args: CheckInSeatSelectionFragmentArgs by navArgs()
    private var _binding: ActivityBookingSeatSelectionBinding? = null
    private val binding get() = _binding!!

    /** The seat a guest holds on this segment, shown by the guest list. */
    class PassengerSelectedSeat(val designator: String?, val price: Double?)

    /**
     * Keyed by passengerKey; this same instance is handed to the guest adapter, so writes here
     * show after notifyDataSetChanged.
     */
    private val passengerSeatMap = mutableMapOf<String, PassengerSelectedSeat?>()
    private lateinit var guestAdapter: CheckInGuestAdapter
    /**
     * Starts as the guest at args.pasIndex and is replaced whenever a guest is picked in the list.
     */
    private var currentGuest: PassengerDetails? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActivityBookingSeatSelectionBinding.inflate(inflater, container, false)
        // A null guest list is treated as empty.
        val guests = checkInViewModel.getCheckedInPassengers().value.orEmpty()
        // An out-of-range pasIndex gives null; then the no-record text shows and seat taps do
        // nothing.
        currentGuest = guests.getOrNull(args.pasIndex)
        // Only a guest's first seat matching both this journey and this segment is preloaded.
        guests.forEach { guest ->
            guest.selectedSeats?.firstOrNull { it.journeyKey == args.journeyKey && it.segmentIndex == args.segIndex }?.let {
                passengerSeatMap[guest.passengerKey] = PassengerSelectedSeat(it.unitDesignator, it.seatPrice)
            }
        }
        // An empty key is passed as the highlighted guest when there is no current guest.
        guestAdapter = CheckInGuestAdapter(guests, currentGuest?.passengerKey ?: "", { guest, _ -> currentGuest = guest },
            checkInViewModel, passengerSeatMap)
        binding.recyclerItemPassengerName.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerItemPassengerName.adapter = guestAdapter
        // Looks up the chart by journey key, then by segment index; a missing entry leaves
        // stations blank and no seats.
        val seatMap = checkInViewModel.getSeatMapChart().value?.get(args.journeyKey)?.getOrNull(args.segIndex)?.seatMap
        binding.sourceDestination.text = "${seatMap?.departureStation ?: ""} - ${seatMap?.arrivalStation ?: ""}"
        // Flattens decks into compartments into units; only assignable units become buttons.
        val units = seatMap?.decks.orEmpty().flatMap { it.compartments.orEmpty() }.flatMap { it.units.orEmpty() }
            .filter { it.assignable }
        binding.txtNoRecord.visibility = if (units.isEmpty() || currentGuest == null) View.VISIBLE else View.GONE
        units.forEach { unit ->
            binding.seatCreationLl.addView(Button(requireContext()).apply {
                // The label is priced for the guest current when the buttons are built.
                text = "${unit.designator} ${Utils.fareStringCreation(requireContext(), priceOf(unit))}"
                tag = unit.designator
                // The click prices again for the guest current at tap time. For example, with
                // fares A=300 and B=450, guest B pays 450, an unlisted guest pays the first fare,
                // 300, and no fares means 0.0.
                setOnClickListener { currentGuest?.let { blockSeat(it.passengerKey, unit, priceOf(unit)) } }
            })
        }
        // Returns to the previous screen; blocked seats were already stored in the view model on
        // each success.
        binding.buttonDone.setOnClickListener { findNavController().popBackStack() }
        return binding.root
    }

    /** The seat's price for the current guest, else its first fare. */
    private fun priceOf(unit: SeatUnits): Double =
        unit.unitFare?.firstOrNull { it.passengerKey == currentGuest?.passengerKey }?.price
            ?: unit.unitFare?.firstOrNull()?.price ?: 0.0

    /**
     * Sends a block request, shows the loader until the reply comes, then applies success, session
     * expiry or failure.
     */
    private fun blockSeat(passengerKey: String, unit: SeatUnits, price: Double) {
        // A unit with no unitKey is sent with an empty key.
        val wrapper = SeatBlockRequestWrapper(
            SeatBlockRequest(args.journeyKey, Utils.getString(requireContext(), "CurrencyCode").toString()),
            passengerKey, unit.unitKey ?: "", checkInViewModel.navToken, unit.designator, args.segIndex, price
        )
        binding.loaderSeats.root.visibility = View.VISIBLE
        // Runs in the view's lifecycle scope, so a reply arriving after the view is destroyed is
        // dropped with the coroutine.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = checkInViewModel.blockSeatForPassengerAsync(wrapper)
            binding.loaderSeats.root.visibility = View.GONE
            when {
                result.status == Status.SUCCESS -> {
                    checkInViewModel.updateGuestSeat(wrapper)
                    // Replaces the guest's earlier seat, so choosing again does not count that
                    // guest twice.
                    passengerSeatMap[passengerKey] = PassengerSelectedSeat(unit.designator, price)
                    guestAdapter.notifyDataSetChanged()
                    binding.txtSeatSelected.text = unit.designator
                    // The total is the sum of every guest's seat price in the map, with null as 0.
                    // For example, 300 + 450 = 750.
                    binding.textTotalFare.text = Utils.fareStringCreation(requireContext(),
                        passengerSeatMap.values.sumOf { it?.price ?: 0.0 })
                }
                // Checked only after a non-success result; code 401 ends the session through the
                // dialog.
                result.code == 401 -> Utils.sessionTimeOutDialog(requireActivity())
                else -> Utils.showSnackbar(requireActivity(), "Seat Not Blocked")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding; seat buttons still pending a reply are released with the view.
        _binding = null
    }
}
