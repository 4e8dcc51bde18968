/*
 * Shows one cart row per passenger, with the passenger's name, any infant, an add-on total and a
 * seat. Tapping the row header expands or collapses a nested ShoppingCartSelectedAddOnsAdapter
 * that lists the service charges of one fare segment. Three segment labels switch that list by
 * clearing and refilling one list they share, then calling updateData. The expanded flag and the
 * chosen segment index live on the ViewHolder. The seat button only calls the seatsListener
 * callback.
 */
package com.drararex.AIX.view.adapters.shoppingCart

import android.annotation.SuppressLint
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
import com.drararex.AIX.model.entity.shoppingCart.Segment
import com.drararex.AIX.model.entity.shoppingCart.ServiceCharges
import com.drararex.AIX.model.utility.Utils

class ShoppingCartAddOnsReturnAdapter(
    private val addOnsValue: List<AddOnsShopping>,
    private val segments : List<Segment>,
    private val passengers: List<PassengerDetails>?,
    private val seatsListener: () -> Unit,
) :
    RecyclerView.Adapter<ShoppingCartAddOnsReturnAdapter.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder, which RecyclerView runs before binding, so the
     * price formatting and ContextCompat.getColor calls can read it.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(
            RecyclerShoppingCartAddonsBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    /**
     * The row count follows passengers, not addOnsValue. A null passenger list gives zero rows, so
     * onBindViewHolder is never called with it.
     */
    override fun getItemCount() = passengers?.size ?: 0

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is within range because getItemCount uses this list's size.
        val passengerDetails = passengers?.get(position)

        holder.binding.txtGuestPassengersName.text =
            "${passengerDetails?.firstName} ${passengerDetails?.lastName}"

        println("GuestPassengersName${passengerDetails?.firstName} ${passengerDetails?.lastName}")

        // The infant label is set to GONE otherwise, so a reused view does not keep the previous
        // passenger's infant.
        if (passengerDetails?.infant != null) {
            holder.binding.txtGuestInfantName.visibility = View.VISIBLE
            val infant = "${passengerDetails.infant?.name?.first} ${passengerDetails.infant?.name?.last}"
            holder.binding.txtGuestInfantName.text = " + ${infant}"
        } else {
            holder.binding.txtGuestInfantName.visibility = View.GONE
        }

        // Matches on passengerKey and takes the first hit. With no match, addonData is null, the
        // header shows 0.0 and the expanded list is empty.
        val addonData = addOnsValue.firstOrNull { it.passengerKey == passengerDetails?.passengerKey }

        // Every bind hides all three segment labels. Only the header's expand branch shows them
        // again.
        holder.binding.txtSegment.visibility = View.GONE
        holder.binding.txtTwoSegment.visibility = View.GONE
        holder.binding.txtThreeSegment.visibility = View.GONE

        holder.binding.txtGuestHeaderPrice.text =
            Utils.fareStringCreation(context, addonData?.totalJourneyAddons ?: 0.0)

        // The listener is replaced on each bind. It flips the holder's flag, so the open state
        // belongs to the view, not to the passenger.
        holder.binding.headerOnwardGuest.setOnClickListener {
            holder.expandOnward = !holder.expandOnward
            if (holder.expandOnward) {
                holder.binding.recyclerSelectAddons.visibility = View.VISIBLE
                holder.binding.imgExpandGuest.setBackgroundResource(R.drawable.ic_teal_white_arrow)

                for (item : AddOnsShopping in addOnsValue) {
                    item.fares!!.let {
                        holder.binding.txtSegment.text = "${it[0].origin} - ${it[0].destination}"
                        holder.binding.txtSegment.visibility = View.VISIBLE
                        // A fare list of size 1 shows one label, size 2 shows two, and size 3
                        // shows all three. For size 4, only the first two labels are shown.
                        if(it.size >= 2){
                            holder.binding.txtTwoSegment.visibility = View.VISIBLE
                            holder.binding.txtTwoSegment.text = " | ${it[1].origin} - ${it[1].destination}"
                        }
                        if(it.size == 3){
                            holder.binding.txtThreeSegment.visibility = View.VISIBLE
                            holder.binding.txtThreeSegment.text = " | ${it[2].origin} - ${it[2].destination}"
                        }
                    }
                }

                // This one list is held by the nested adapter and by all three segment listeners.
                // Each tap clears it, refills it and then calls updateData.
                val serviceCharges: ArrayList<ServiceCharges> = ArrayList()
                // The list opens on the segment this row last picked.
                addonData?.fares?.get(holder.selectedSegment)?.serviceCharges?.let { serviceCharges.addAll(it) }

                // Each expand builds a new nested adapter. A missing passenger key is passed as an
                // empty string.
                val adapterReturn = ShoppingCartSelectedAddOnsAdapter(
                    serviceCharges,
                    holder.selectedSegment,
                    passengerDetails?.passengerKey ?: ""
                )
                val recyclerReturnAddons = holder.binding.recyclerSelectAddons
                recyclerReturnAddons.layoutManager = LinearLayoutManager(holder.binding.root.context)
                recyclerReturnAddons.adapter = adapterReturn
                // Re-registered on each expand, so the listeners close over the current adapter
                // and serviceCharges list.
                holder.binding.txtSegment.setOnClickListener {
                    holder.selectedSegment = 0
                    serviceCharges.clear()
                    holder.binding.txtSegment.setTextColor(ContextCompat.getColor(context, R.color.red))
                    holder.binding.txtTwoSegment.setTextColor(ContextCompat.getColor(context, R.color.grey))
                    holder.binding.txtThreeSegment.setTextColor(ContextCompat.getColor(context, R.color.gray))
                    // Segment taps read this passenger's addonData, as the initial list does.
                    addonData?.fares?.get(0)?.serviceCharges?.let { it1 -> serviceCharges.addAll(it1) }
                    adapterReturn.updateData(serviceCharges)
                }

                // Sets selectedSegment to 1, so the next expand opens on the second fare's
                // charges.
                holder.binding.txtTwoSegment.setOnClickListener {
                    holder.selectedSegment = 1
                    serviceCharges.clear()
                    holder.binding.txtTwoSegment.setTextColor(ContextCompat.getColor(context, R.color.red))
                    holder.binding.txtSegment.setTextColor(ContextCompat.getColor(context, R.color.grey))
                    holder.binding.txtThreeSegment.setTextColor(ContextCompat.getColor(context, R.color.gray))
                    addonData?.fares?.get(1)?.serviceCharges?.let { it1 -> serviceCharges.addAll(it1) }
                    adapterReturn.updateData(serviceCharges)
                }

                holder.binding.txtThreeSegment.setOnClickListener {
                    holder.selectedSegment = 2
                    serviceCharges.clear()
                    holder.binding.txtThreeSegment.setTextColor(ContextCompat.getColor(context, R.color.red))
                    holder.binding.txtSegment.setTextColor(ContextCompat.getColor(context, R.color.grey))
                    holder.binding.txtTwoSegment.setTextColor(ContextCompat.getColor(context, R.color.gray))
                    addonData?.fares?.get(2)?.serviceCharges?.let { it1 -> serviceCharges.addAll(it1) }
                    adapterReturn.updateData(serviceCharges)
                }
            } else {
                // Collapsing only hides the views. The nested adapter stays attached until the
                // next expand replaces it.
                holder.binding.imgExpandGuest.setBackgroundResource(R.drawable.ic_teal_arrow_circle)
                holder.binding.recyclerSelectAddons.visibility = View.GONE
                holder.binding.txtSegment.visibility = View.GONE
                holder.binding.txtTwoSegment.visibility = View.GONE
                holder.binding.txtThreeSegment.visibility = View.GONE
            }
        }

        // The seat text is overwritten for each segment where this passenger has a seat. With two
        // such segments, the last one's first unitDesignator is shown.
        for (item in segments) {
            val passengerData = item.passengerSegment[passengerDetails?.passengerKey]
            if ((passengerData?.seats?.size ?: 0) > 0) {
                holder.binding.txtSeatName.text = passengerData?.seats?.get(0)?.unitDesignator
            }
        }

        // The callback gets no passenger or position, so the receiver cannot tell which row was
        // tapped.
        holder.binding.btnSeats.setOnClickListener {
            seatsListener()
        }

    }


    /**
     * RecyclerView reuses holders across positions, so both fields travel with the view when it is
     * rebound to another passenger.
     */
    class ViewHolder(val binding: RecyclerShoppingCartAddonsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Flipped by each header tap. True means the add-on list and segment labels are shown.
         */
        var expandOnward = false

        /**
         * Index into a fare list: 0, 1 or 2 for the first, second or third label, kept per row.
         */
        var selectedSegment = 0
    }
}
