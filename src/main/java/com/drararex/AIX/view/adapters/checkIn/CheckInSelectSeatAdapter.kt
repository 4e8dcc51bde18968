/*
 * Binds one row per passenger for a single journey segment in a check-in seat picker. Each row
 * shows the passenger's name and, when they hold a seat for this journey key and segment index,
 * that seat's designator, position label and price. Tapping the edit or add-seat icon sends the
 * journey key, segment index and row position to itemListener, and the caller handles the seat
 * choice. The context field is set when a view holder is created, before fillData uses it to
 * format prices.
 */
package com.drararex.AIX.view.adapters.checkIn

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.databinding.RecyclerSelectSeatBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.utility.Utils

class CheckInSelectSeatAdapter(
    private val selectedJourney: Journey,
    private val passengerList: List<PassengerDetails>,
    private val segmentIndex: Int,
    private val unitFares: List<SeatUnits>,
    private val itemListener: (String, Int, Int) -> Unit
) :
    RecyclerView.Adapter<CheckInSelectSeatAdapter.ViewHolder>() {

    /**
     * Taken from the parent view in onCreateViewHolder, which runs before any bind, and used by
     * fillData for fare formatting.
     */
    private lateinit var context: Context

    inner class ViewHolder(val binding: RecyclerSelectSeatBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        this.context = parent.context
        val binding =
            RecyclerSelectSeatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return passengerList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        fillData(holder.binding, passengerList[position])

        // The listener captures the position at bind time, which the caller uses as an index into
        // passengerList.
        val onClickListener: View.OnClickListener = View.OnClickListener {
            itemListener(
                selectedJourney.journeyKey,
                segmentIndex,
                position,
            )
        }

        setClickListeners(onClickListener, holder)
    }

    private fun setClickListeners(
        onClickListener: View.OnClickListener,
        holder: ViewHolder
    ) {
        // Both icons share one listener, so editing and adding a seat report the same arguments.
        arrayOf(
            holder.binding.imgEdit,
            holder.binding.imgAddSeat,
        ).forEach { it.setOnClickListener(onClickListener) }
    }

    @SuppressLint("SetTextI18n")
    private fun fillData(binding: RecyclerSelectSeatBinding, passengerDetail: PassengerDetails) {
        binding.apply {

            txtFirstName.text = passengerDetail.firstName
            txtLastName.text = passengerDetail.lastName

            // Takes the first seat matching both the journey key and the segment index. A
            // passenger with no such seat gets the add icon instead.
            val selectedSeatDetail = passengerDetail.selectedSeats.find {
                it.journeyKey == selectedJourney.journeyKey && it.segmentIndex == segmentIndex
            }
            if (selectedSeatDetail != null) {
                editLayout.visibility = View.VISIBLE
                imgAddSeat.visibility = View.GONE
                val seatName = selectedSeatDetail.unitDesignator

                // Seat position is derived from the column letter of the designator
                val isAisle = when {
                    seatName!!.contains("C") -> "Aisle"
                    seatName.contains("D") -> "Aisle"

                    seatName.contains("A") -> "Window"
                    seatName.contains("F") -> "Window"
                    else -> "Middle"
                }
                // Produces text such as "12C,Aisle".
                selectedSeatNumber.text = "${selectedSeatDetail.unitDesignator},$isAisle"

                // Uses the first unit whose designator matches and shows the price of its first
                // fare.
                for (index in unitFares.indices) {
                    if (unitFares[index].designator == selectedSeatDetail.unitDesignator) {
                        txtPrice.text =
                            Utils.fareStringCreation(
                                context,
                                unitFares[index].unitFare?.get(0)?.price!!
                            )
                        break
                    }
                }
                // The stored seatPrice is this passenger's own price (0 for a seat already on the
                // booking) and replaces the unit list's first fare; without one, that fare stays.
                selectedSeatDetail.seatPrice?.let { txtPrice.text = Utils.fareStringCreation(context, it) }

            } else {
                editLayout.visibility = View.GONE
                imgAddSeat.visibility = View.VISIBLE
            }

        }
    }
}
