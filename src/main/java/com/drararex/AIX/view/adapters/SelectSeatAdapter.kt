/*
 * Lists the non-infant passengers for one journey segment and shows, per passenger, either an
 * add-seat button or the seat already chosen with its position type and price. The seat designator
 * is not stored on the passenger. It is recovered by flattening the seat units of the first deck's
 * first one or two compartments into one list, inserting placeholder units for some equipment
 * types, and indexing that list with the stored seatIndex. Both buttons hand the row position and
 * segmentIndex to bookingViewModel.seatSelectionListener, which opens the actual seat selection.
 */
package com.drararex.AIX.view.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.RecyclerSelectSeatBinding
import com.drararex.AIX.model.entity.Deck
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatMap
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.entity.Segment
import com.drararex.AIX.model.entity.UnitFare
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.BookingViewModel

class SelectSeatAdapter(
    private var selectedPassengersList: List<PassengerDetails>,
    private val bookingViewModel: BookingViewModel,
    private val journeyKey: String?,
    private val seatMap: SeatMap?,
    private val segmentIndex: Int,
    private var activity: Activity,
    segments: List<Segment>
) :
    RecyclerView.Adapter<SelectSeatAdapter.ViewHolder>() {
    /**
     * Filtered once at construction, so rows index this list rather than selectedPassengersList.
     * Reassigning selectedPassengersList later does not change the rows. With passengers [adult,
     * infant, child], row 1 is the child.
     */
    private val passDetail: List<PassengerDetails> =
        selectedPassengersList.filter {
            it.passengerType != PassengerType.INFANT
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
            RecyclerSelectSeatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return passDetail.size
    }

    /**
     * The position passed to seatSelectionListener is the index in the filtered passDetail list,
     * not in selectedPassengersList. Add and edit send the same arguments.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val passengerDetails = passDetail[position]
        fillData(holder.binding, passengerDetails, position)
        holder.binding.imgAddSeat.setOnClickListener {
            bookingViewModel.seatSelectionListener?.invoke(position, segmentIndex)
        }

        holder.binding.imgEdit.setOnClickListener {
            bookingViewModel.seatSelectionListener?.invoke(position, segmentIndex)
        }
    }

    private fun fillData(binding: RecyclerSelectSeatBinding, passengerDetail: PassengerDetails, index: Int) {
        // A middle name stored as the literal text "null" is treated like a missing one. The check
        // is case-sensitive, so only lowercase "null" matches. Either way the first-name text ends
        // with a space before the last name.
        if (passengerDetail.middle.isNullOrEmpty() || passengerDetail.middle.equals("null", false)) {
            binding.txtFirstName.text = passengerDetail.firstName.toString() + " "
        } else {
            binding.txtFirstName.text = "${passengerDetail.firstName}" + " " + "${passengerDetail.middle}" + " "
        }

        binding.txtLastName.text = passengerDetail.lastName
        // Only a seat chosen for this adapter's journeyKey and segmentIndex counts. If there are
        // several, the first match wins.
        val selectedSeat =
            passengerDetail.selectedSeats.firstOrNull { it.journeyKey == journeyKey && it.segmentIndex == segmentIndex }
        if (selectedSeat != null && seatMap != null) {
            binding.editLayout.visibility = View.VISIBLE
            binding.imgAddSeat.visibility = View.GONE
            // Units of compartment 1 are appended after those of compartment 0, so seatIndex
            // counts across both compartments in that order.
            val deck: Deck? = seatMap.decks?.get(0)
            val compartments = deck?.compartments
            val allRowListData = ArrayList<SeatUnits>()
            allRowListData.addAll(compartments?.get(0)?.units!!)
            if (compartments!!.size > 1) {
                allRowListData.addAll(compartments[1].units!!)
            }
            var equipmentType = seatMap.equipmentType
            var equipmentTypeSuffix = ""
            equipmentTypeSuffix = if (!seatMap.equipmentTypeSuffix.isNullOrEmpty()) {
                seatMap.equipmentTypeSuffix
            } else {
                ""
            }
            // Each placeholder gets one empty UnitFare per non-infant passenger.
            val size = passDetail.size
            // Insert placeholder seats so seat indices line up with the aircraft layout
            if (equipmentType!!.isNotEmpty() && equipmentType.equals("7M8")) {
                var list1 = ArrayList<UnitFare>()
                for (i in 0 until size) {
                    list1.add(UnitFare("", "", "", 0.0, ""))
                }
                // Inserts go in ascending index order, and each add shifts later units one place
                // right. The checks at 4, 7 and 10 therefore see the list after the earlier
                // inserts. For example, the unit originally at 1 ends up at 2 and then at 3 after
                // the second insert. A placeholder is added only if the unit at that index does
                // not already equal it.
                if (!allRowListData.get(1)
                        .equals(SeatUnits(false, "", "", "1B", "", list1, ""))
                ) {
                    allRowListData.add(
                        1,
                        SeatUnits(
                            false,
                            "",
                            "",
                            "1B",
                            "",
                            list1, ""
                        )
                    )
                }
                if (!allRowListData.get(4)
                        .equals(SeatUnits(false, "", "", "1E", "", list1, ""))
                ) {
                    allRowListData.add(4, SeatUnits(false, "", "", "1E", "", list1, ""))
                }
                if (!allRowListData.get(7)
                        .equals(SeatUnits(false, "", "", "2B", "", list1, ""))
                ) {
                    allRowListData.add(7, SeatUnits(false, "", "", "2B", "", list1, ""))
                }
                if (!allRowListData.get(10)
                        .equals(SeatUnits(false, "", "", "2E", "", list1, ""))
                ) {
                    allRowListData.add(10, SeatUnits(false, "", "", "2E", "", list1, ""))
                }

            }
            // Placeholders are inserted only when the suffix is exactly "G"; the code does nothing
            // for "738" without it.
            if (equipmentType.isNotEmpty() && equipmentType.equals("738")) {
                if (equipmentTypeSuffix.isNotEmpty() && equipmentTypeSuffix.equals("G")) {
                    var list1 = ArrayList<UnitFare>()
                    for (i in 0 until size) {
                        list1.add(UnitFare("", "", "", 0.0, ""))
                    }
                    // The three placeholders 1D, 1E and 1F go into consecutive slots 3 to 5, so a
                    // unit originally at index 3 moves to index 6.
                    if (!allRowListData.get(3)
                            .equals(SeatUnits(false, "", "", "1D", "", list1, ""))
                    ) {
                        allRowListData.add(3, SeatUnits(false, "", "", "1D", "", list1, ""))
                    }
                    if (!allRowListData.get(4)
                            .equals(SeatUnits(false, "", "", "1E", "", list1, ""))
                    ) {
                        allRowListData.add(4, SeatUnits(false, "", "", "1E", "", list1, ""))
                    }
                    if (!allRowListData.get(5)
                            .equals(SeatUnits(false, "", "", "1F", "", list1, ""))
                    ) {
                        allRowListData.add(5, SeatUnits(false, "", "", "1F", "", list1, ""))
                    }

                }
            }
            val seat = allRowListData[selectedSeat.seatIndex]
            // The Aisle test runs first, so any designator containing C or D is Aisle. Otherwise A
            // or F gives Window, and every other designator gives Middle. For example, "12C" is
            // shown as "12C,Aisle".
            val type = when {
                seat.designator!!.contains("C") || seat.designator.contains("D") -> "Aisle"
                seat.designator.contains("A") || seat.designator.contains("F") -> "Window"
                else -> "Middle"
            }
            binding.selectedSeatNumber.text = "${seat.designator}" + "," + type
            binding.txtPrice.text = Utils.fareStringCreation(
                activity.applicationContext,
                selectedSeat.seatPrice!!
            )
        } else {
            // Rows are recycled, so both visibilities are reset here; otherwise a row could keep
            // the edit layout from an earlier passenger.
            binding.editLayout.visibility = View.GONE
            binding.imgAddSeat.visibility = View.VISIBLE
        }
    }

    inner class ViewHolder(val binding: RecyclerSelectSeatBinding) :
        RecyclerView.ViewHolder(binding.root)
}
