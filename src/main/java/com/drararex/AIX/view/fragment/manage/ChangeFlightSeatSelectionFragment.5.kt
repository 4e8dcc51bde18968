package com.drararex.AIX.view.fragment.manage

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.drararex.AIX.model.entity.SeatDeselectRequest
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.view.adapters.changeFlight.ChangeFlightGuestAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import org.koin.android.ext.android.inject

class ChangeFlightSeatSelectionFragment : Fragment() {

    lateinit var guestAdapter: ChangeFlightGuestAdapter
    val selectedSeatList: MutableList<String> = mutableListOf()
    val passengerSeatMap: MutableMap<String, PassengerSelectedSeat> = mutableMapOf()

    private val args: ChangeFlightSeatSelectionFragmentArgs by navArgs()
    private val checkInViewModel: CheckInViewModel by viewModels()
    private val cmsRepository : CmsRepository by inject()
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val manageViewModel: ManageViewModel by viewModels()
    private val addOnsViewModel: AddOnsViewModel by viewModels()

    var currentPassenger = SelectedSeatingPassenger("", "")

    private var childAvailable: Boolean = false
    private var position: Int = 0

    private var exitRows: Array<String> = emptyArray()
    private var emergencySeatsRow: Array<String> = emptyArray()
    private var nonRecliningRows: Array<String> = emptyArray()

    inner class PassengerSelectedSeat(
        val seatIndex: Int,
        val position: Int,
        val designator: String,
        val price: Double? = 0.0,
        val passengerType: String
    )

    class SelectedSeatingPassenger(var pasKey: String, var passengerType: String)

    private fun populatePassengerSeatMap() {
        selectedSeatList.clear()
        // Throws if detailed passengers have not been loaded yet. Only seats for this journey key
        // and segment index are copied, keyed by passenger key, so a later seat for the same
        // passenger replaces the earlier entry in the map, while selectedSeatList keeps both
        // designators.
        val passengerList = checkInViewModel.getDetailedPassengers().value!!
        passengerList.forEach { passenger ->
            for (seatDetail in passenger.modifiedSelectedSeats) {
                if (seatDetail.journeyKey == args.journeyKey && seatDetail.segmentIndex == args.segIndex) {
                    passengerSeatMap[passenger.passengerKey] = PassengerSelectedSeat(
                        seatIndex = seatDetail.seatIndex,
                        position = seatDetail.appPosIndex,
                        designator = seatDetail.unitDesignator!!,
                        price = seatDetail.seatPrice,
                        passengerType = passenger.passengerType.name
                    )
                    selectedSeatList.add(seatDetail.unitDesignator!!)
                    binding.bottomFixedBar.visibility = View.VISIBLE
                }
            }
        }
        // args.pasIndex must be a valid index into the loaded passenger list.
        currentPassenger.pasKey = passengerList[args.pasIndex].passengerKey
        currentPassenger.passengerType = passengerList[args.pasIndex].passengerType.name
    }

    /**
     * A seat is taken when any mapped passenger already holds this adapter position.
     */
    private fun isSeatSelected(position: Int): Boolean {
        return passengerSeatMap.values.find { it.position == position } != null
    }

    /**
     * Row checks match by substring of the seat designator, not by exact row: only
     * nonRecliningRows[0] is tested, plus the row of the last seat unit. The last designator minus
     * its final letter, e.g. "32F" gives "32", is treated as the rear row; any designator
     * containing that text returns false.
     */
    fun checkNonRecSeats(position: Int, seatUnitLists: List<SeatUnits>): Boolean {
        return if (seatUnitLists[position].designator?.contains(nonRecliningRows[0]) == true) {
            false
        } else {
            val str =
                seatUnitLists[seatUnitLists.lastIndex].designator?.dropLast(1)
                    .toString()

            if (seatUnitLists[position].designator?.contains(str) == true) {
                false
            } else {
                true
            }
        }
    }

    fun checkExitRowAvail(index: Int, seatUnitLists: List<SeatUnits>): Boolean {

        val detailedPassengers = checkInViewModel.getDetailedPassengers().value
            ?.find { it.passengerKey == currentPassenger.pasKey }

        // A passenger with an infant (looked up by this.position, not by index) or a child in the
        // booking cannot take a seat whose designator contains either emergency row. The first two
        // entries of emergencySeatsRow must exist or this throws.
        return if (detailedPassengers != null &&
            checkInViewModel.withPnrData.value?.data?.data?.passengers?.get(position)?.infant != null
        ) {
            if (seatUnitLists[index].designator?.contains(emergencySeatsRow[0]) == true) {
                false
            } else {
                !(seatUnitLists[index].designator?.contains(emergencySeatsRow[1]) == true)
            }
        } else if (childAvailable) {
            if (seatUnitLists[index].designator?.contains(emergencySeatsRow[0]) == true) {
                false
            } else {
                !(seatUnitLists[index].designator?.contains(emergencySeatsRow[1]) == true)
            }
        } else {
            true
        }

    }

    /**
     * Substring match, so any seat name containing the digit 1, such as "10A", "21C" or "31F",
     * returns false, not only row 1. The "14" test can only be reached by names that contain no
     * "1".
     */
    fun checkHotSeats(seatName: String): Boolean {
        return if (seatName.contains("1")) {
            false
        } else {
            !seatName.contains("14")
        }
    }

    fun unSelectSeat(pasKey: String, unSelectId: String, selectedSeatData: PassengerSelectedSeat) {
        val subRef = checkInViewModel.withPnrData.value?.data?.anonymousToken
        // A null token becomes the text "null" through toString().
        val seatDeselectRequest = SeatDeselectRequest(pasKey, unSelectId, subRef.toString())
        //logic for removing seat from list
        selectedSeatList.remove(selectedSeatData.designator)
        // The map entry removed is keyed by currentPassenger, not by the pasKey argument, so both
        // must refer to the same passenger.
        passengerSeatMap.remove(currentPassenger.pasKey)
        guestAdapter.notifyDataSetChanged()
        checkInViewModel.removeModifiedGuestSeat(seatDeselectRequest)
        binding.loaderSeats.myLoadingLayout.visibility = View.GONE
    }

    /**
     * Row tables depend on equipment type: "738" with suffix "G", "738" otherwise, and every other
     * type. The arrays must be filled before any check function runs, since the checks index [0]
     * and [1] on arrays that start empty.
     */
    private fun exitAndNonRecycleRowsArray(eq: String, eqSuffix: String) {
        if (eq.isNotEmpty() && eq == "738") {
            if (eqSuffix.isNotEmpty() && eqSuffix == "G") {
                exitRows = arrayOf("14F", "15F")
                nonRecliningRows = arrayOf("14", "15")
                emergencySeatsRow = arrayOf("15", "16")
            } else {
                exitRows = arrayOf("13F", "14F")
                nonRecliningRows = arrayOf("13", "14")
                emergencySeatsRow = arrayOf("14", "15")
            }
        } else {
            exitRows = arrayOf("11F", "12F")
            nonRecliningRows = arrayOf("11", "12")
            emergencySeatsRow = arrayOf("12", "14")
        }
    }

}
