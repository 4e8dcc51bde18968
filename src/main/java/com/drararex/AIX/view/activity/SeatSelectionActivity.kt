package com.drararex.AIX.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavArgsLazy
import com.drararex.AIX.databinding.ActivityBookingSeatSelectionBinding
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.entity.SeatDeselectRequest
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.entity.addons.SeatSelect
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.SeatPassengerDetailsAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Seat map of one segment of a journey in a new booking (args: journey, segment, passengers and
 * the passenger to seat first). Seats are blocked per passenger through BookingViewModel and the
 * fare at the bottom is the journey's seat total.
 */
class SeatSelectionActivity : AppCompatActivity() {

    class SelectedSeatingPassenger(
        var pasKey: String,
        var passengerType: String
    )

    inner class PassengerSelectedSeat(
        val seatIndex: Int,
        val position: Int,
        val seatPrice: Double = 0.0,
        val passengerType: String
    )

    private var _binding: ActivityBookingSeatSelectionBinding? = null
    internal val binding: ActivityBookingSeatSelectionBinding get() = _binding!!
    internal val args: SeatSelectionActivityArgs by NavArgsLazy(SeatSelectionActivityArgs::class, SeatSelectionNavArgs(this))
    internal val bookingViewModel: BookingViewModel by viewModel()
    internal var currentPassenger = SelectedSeatingPassenger("", "")
    internal var seatIconList: HashMap<String, String> = hashMapOf()
    internal lateinit var selectedSeatDetails: SeatSelect
    internal lateinit var seatPassengerDetailsAdapter: SeatPassengerDetailsAdapter
    var exitRows: Array<String> = arrayOf("")
    var nonRecliningRows: Array<String> = arrayOf("")
    var emergencySeatsRow: Array<String> = arrayOf("")
    private var childAvailable = false
    // Seat indexes (not designators) held by the passengers of this segment.
    val selectedSeatList = mutableListOf<Int>()
    internal var VIPPackCount = 0
    val passengerSeatMap: MutableMap<String, PassengerSelectedSeat> = mutableMapOf()
    // Unit key blocked for each passenger key during this visit.
    val blockMap: MutableMap<String, String> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityBookingSeatSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.npsFeedbackButton.setOnClickListener(SeatSelectionSetupViewsListener(this))
    }

    /**
     * Same rule as the other seat maps: a seat in nonRecliningRows[0] or in the last row does not
     * recline.
     */
    fun checkNonRecSeats(position: Int, seatUnitLists: List<SeatUnits>): Boolean {
        return if (seatUnitLists[position].designator?.contains(nonRecliningRows[0]) == true) {
            false
        } else {
            val str = seatUnitLists[seatUnitLists.lastIndex].designator?.dropLast(1).toString()
            seatUnitLists[position].designator?.contains(str) != true
        }
    }

    /**
     * A passenger travelling with an infant, or any booking with a child, may not take a seat in
     * the emergency rows.
     */
    fun checkExitRowAvail(index: Int, seatUnitLists: List<SeatUnits>): Boolean {
        val passenger = bookingViewModel.getDetailedPassengers().value
            ?.find { it.passengerKey == currentPassenger.pasKey }
        childAvailable = bookingViewModel.getDetailedPassengers().value
            ?.any { it.passengerType == PassengerType.CHILD } == true
        return if ((passenger != null && passenger.associatedInfant != null) || childAvailable) {
            if (seatUnitLists[index].designator?.contains(emergencySeatsRow[0]) == true) {
                false
            } else {
                seatUnitLists[index].designator?.contains(emergencySeatsRow[1]) != true
            }
        } else {
            true
        }
    }

    fun checkHotSeats(seatName: String): Boolean {
        return if (seatName.contains("1")) {
            false
        } else {
            !seatName.contains("14")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun unSelectSeat(pasKey: String, unSelectId: String, selectedSeatData: PassengerSelectedSeat) {
        selectedSeatList.remove(selectedSeatData.seatIndex)
        passengerSeatMap.remove(pasKey)
        blockMap.remove(pasKey)
        seatPassengerDetailsAdapter.notifyDataSetChanged()
        bookingViewModel.removeSeatForPassenger(
            pasKey, args.journeyKey, selectedSeatData.seatIndex, args.segmentIndex,
            selectedSeatData.position, selectedSeatData.seatPrice
        )
        bookingViewModel.deselectSeat(SeatDeselectRequest(pasKey, unSelectId, args.navToken))
        binding.textTotalFare.text = Utils.fareStringCreation(
            this, bookingViewModel.computeTotalSeatSelectedFareManually(args.journeyKey)
        )
        binding.loaderSeats.myLoadingLayout.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
