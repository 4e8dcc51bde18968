/*
 * Builds one cart row per passenger, showing the passenger's name, an infant travelling with them,
 * their add-on total and their seat, with a list of add-on charges that opens and closes.
 * onBindViewHolder looks up the passenger's AddOnsShopping entry by passengerKey. A tap on the
 * header expands the row, fills the segment labels and hands the chosen segment's charges to a
 * ShoppingCartSelectedAddOnsAdapter. Tapping a segment label recolours the labels, refills one
 * shared list and pushes it to that nested adapter through updateData. Seat text comes from the
 * segments list, also keyed by passengerKey, and both seat controls call seatsListener.
 */
package com.drararex.AIX.view.adapters.shoppingCart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.RecyclerShoppingCartAddonsBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.shoppingCart.AddOnsShopping
import com.drararex.AIX.model.entity.shoppingCart.PassengerBookingDetail
import com.drararex.AIX.model.entity.shoppingCart.Segment
import com.drararex.AIX.model.entity.shoppingCart.ServiceCharges
import com.drararex.AIX.model.utility.Utils

class ShoppingCartAddOnsAdapter(
    private val addOnsValue: List<AddOnsShopping>,
    private val segments: List<Segment>,
    private val passengers: List<PassengerDetails>?,
    private val seatsListener: () -> Unit
) :
    RecyclerView.Adapter<ShoppingCartAddOnsAdapter.ViewHolder>() {
    /**
     * Set in onCreateViewHolder from the parent view, so it is ready before any bind;
     * onBindViewHolder and the click handlers read it for fare formatting and colours.
     */
    private lateinit var context: Context

    /** Each row keeps its own expanded state and picked segment, as its views do. */
    inner class ViewHolder(val binding: RecyclerShoppingCartAddonsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var expandOnward = false
        var selectedSegment = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = RecyclerShoppingCartAddonsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * Rows follow passengers, not addOnsValue, and a null passengers list gives zero rows, so
     * binding only runs while that list is non-null.
     */
    override fun getItemCount() = passengers?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val passenger = passengers?.get(position)
        holder.binding.txtGuestPassengersName.text = passenger?.firstName + " " + passenger?.lastName
        println("GuestPassengersName" + passenger?.firstName + " " + passenger?.lastName)
        // The infant's name starts with " + " so that it reads as a continuation of the
        // passenger's name beside it.
        if (passenger?.infant != null) {
            holder.binding.txtGuestInfantName.visibility = View.VISIBLE
            holder.binding.txtGuestInfantName.text =
                " + " + passenger.infant?.name?.first + " " + passenger.infant?.name?.last
        } else holder.binding.txtGuestInfantName.visibility = View.GONE


        // The match is by passengerKey and the first match wins; a passenger with no entry gets
        // null, which the header total turns into 0.0. This local shadows the constructor list,
        // which is why the click handler reaches the full list through this.addOnsValue.
        val addOnsValue = addOnsValue.find { it.passengerKey == passenger?.passengerKey }

        // beside guest name segment origin destination value
        holder.binding.txtSegment.visibility = View.GONE
        holder.binding.txtTwoSegment.visibility = View.GONE
        holder.binding.txtThreeSegment.visibility = View.GONE

        // For example, an entry with totalJourneyAddons 450.0 is shown as
        // Utils.fareStringCreation(context, 450.0), and a missing entry is formatted from 0.0.
        holder.binding.txtGuestHeaderPrice.text =
            Utils.fareStringCreation(context,addOnsValue?.totalJourneyAddons ?: 0.0)

        // arrow and list of values
        holder.binding.headerOnwardGuest.setOnClickListener {
            // The flag lives on the holder, so the open or closed state belongs to this holder and
            // not to the passenger at this position.
            holder.expandOnward = !holder.expandOnward
            if (holder.expandOnward) {
                holder.binding.recyclerSelectAddons.visibility = View.VISIBLE
                holder.binding.imgExpandGuest.setBackgroundResource(R.drawable.ic_teal_white_arrow)

                // The loop reads every passenger's entry in the constructor list in order, so the
                // labels end up holding the routes of the last entry; each entry is expected to
                // hold at least one fare.
                for (faresAssign in this.addOnsValue) {
                    holder.binding.txtSegment.text =
                        (faresAssign.fares[0].origin + " - " + faresAssign.fares[0].destination)
                    holder.binding.txtSegment.visibility = View.VISIBLE

                    // For example, two fares show "A - B" followed by " | C - D". These labels are
                    // only ever shown here, so with fewer fares they stay hidden from the reset
                    // done at bind time.
                    if (faresAssign.fares.size >= 2) {
                        holder.binding.txtTwoSegment.visibility = View.VISIBLE
                        holder.binding.txtTwoSegment.text =
                            " | " + faresAssign.fares[1].origin + " - " + faresAssign.fares[1].destination
                    }
                    // A fourth or later fare gets no label, since only three segment labels exist.
                    if (faresAssign.fares.size == 3) {
                        holder.binding.txtThreeSegment.visibility = View.VISIBLE
                        holder.binding.txtThreeSegment.text =
                            " | " + faresAssign.fares[2].origin + " - " + faresAssign.fares[2].destination
                    }
                }

                // One list is shared by the nested adapter and the three segment handlers, which
                // clear and refill it in place before calling updateData.
                val selectedList = arrayListOf<ServiceCharges>()
                val addOnsRequest =
                    this.addOnsValue.find { it.passengerKey == passenger?.passengerKey }

                // The list opens on the segment this row last picked.
                if (addOnsRequest != null) {
                    // selectedSegment must be a valid index into this passenger's fares; the safe
                    // calls guard only against nulls, not against an index out of range.
                    addOnsRequest.fares?.get(holder.selectedSegment)?.serviceCharges?.forEach {
                        selectedList.add(it)
                    }
                }

                // A new nested adapter is built on every expansion from the current charges, the
                // segment index and the passenger key.
                val selectedAddOns = ShoppingCartSelectedAddOnsAdapter(selectedList,holder.selectedSegment,passenger?.passengerKey?:"")
                holder.binding.recyclerSelectAddons.layoutManager =
                    LinearLayoutManager(holder.binding.root.context)
                holder.binding.recyclerSelectAddons.adapter = selectedAddOns
                // The handlers are attached again on every expansion, and each one closes over
                // this expansion's selectedList and nested adapter.
                holder.binding.txtSegment.setOnClickListener {
                    // Storing the index makes the next expansion reopen on this segment.
                    holder.selectedSegment = 0
                    selectedList.clear()
                    // The tapped label turns app_orange and the other two are greyed, which marks
                    // the active segment.
                    holder.binding.txtSegment.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.app_orange
                        )
                    )
                    holder.binding.txtTwoSegment.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.grey
                        )
                    )
                    holder.binding.txtThreeSegment.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.gray
                        )
                    )

                    // Segment taps read this row's passenger's fares, as the list filled up front does.
                    addOnsRequest?.fares?.get(0)?.serviceCharges?.forEach { selectedList.add(it) }
                    selectedAddOns.updateData(selectedList)
                }
                holder.binding.txtTwoSegment.setOnClickListener {
                    // This follows the same steps as the first label with index 1, so the tap
                    // needs a second fare in this passenger's entry.
                    holder.selectedSegment = 1
                    selectedList.clear()
                    holder.binding.txtTwoSegment.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.app_orange
                        )
                    )
                    holder.binding.txtSegment.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.grey
                        )
                    )
                    holder.binding.txtThreeSegment.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.gray
                        )
                    )
                    addOnsRequest?.fares?.get(1)?.serviceCharges?.forEach { selectedList.add(it) }
                    selectedAddOns.updateData(selectedList)
                }
                holder.binding.txtThreeSegment.setOnClickListener {
                    // Index 2 needs a third fare in this passenger's entry.
                    holder.selectedSegment = 2
                    selectedList.clear()
                    holder.binding.txtThreeSegment.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.app_orange
                        )
                    )
                    holder.binding.txtSegment.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.grey
                        )
                    )
                    holder.binding.txtTwoSegment.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.gray
                        )
                    )
                    addOnsRequest?.fares?.get(2)?.serviceCharges?.forEach { selectedList.add(it) }
                    selectedAddOns.updateData(selectedList)
                }

            } else {
                // Collapsing hides the list and all segment labels and restores the closed arrow;
                // the nested adapter stays attached until the next expansion replaces it.
                holder.binding.imgExpandGuest.setBackgroundResource(R.drawable.ic_teal_arrow_circle)
                holder.binding.recyclerSelectAddons.visibility = View.GONE
                holder.binding.txtSegment.visibility = View.GONE
                holder.binding.txtTwoSegment.visibility = View.GONE
                holder.binding.txtThreeSegment.visibility = View.GONE
            }

        }



        //Seat processing
        for (i in segments) {
            // A passenger the segment does not hold (or holds without seats) counts as no seats.
            val sizeOfSeats =
                i.passengerSegment[passenger?.passengerKey]?.seats?.size ?: 0
            if (sizeOfSeats > 0) {
                holder.binding.btnSeats.visibility = View.GONE
                holder.binding.imgEditSeat.visibility = View.VISIBLE
            } else {
                holder.binding.btnSeats.visibility = View.GONE
                holder.binding.imgEditSeat.visibility = View.VISIBLE
            }
            // Each segment that holds a seat for this passenger overwrites the label, so the first
            // seat's unitDesignator from the last such segment is shown; with no seats the label
            // is left unchanged.
            if (i.passengerSegment[passenger?.passengerKey]?.seats?.size ?: 0 > 0) {
                holder.binding.txtSeatName.text =
                    i.passengerSegment[passenger?.passengerKey]?.seats?.get(0)?.unitDesignator
            }
        }

        // Both seat controls go to the same callback with no position or passenger passed, so the
        // caller decides what opening seats means.
        holder.binding.btnSeats.setOnClickListener {
            seatsListener()
        }
        holder.binding.imgEditSeat.setOnClickListener {
            seatsListener()
        }

    }
}
