/*
 * Draws a seat map for one journey segment, where each cell is either a seat icon or a text label,
 * and turns taps on seats into block or unblock requests sent through SeatSelectionService. Seat
 * ownership comes from a map built from every passenger's modifiedSelectedSeats, filtered by
 * journeyKey and segmentIndex. That map is rebuilt only when updateSeatMap is called, so the owner
 * must call it after passenger seat data changes. The selected passenger decides which seat counts
 * as theirs and which infant rules apply, and that passenger's infant status is read at bind time
 * from checkInViewModel.withPnrData.
 */
package com.drararex.AIX.view.adapters.manage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.R
import com.drararex.AIX.databinding.ItemSeatBinding
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatDeselectRequest
import com.drararex.AIX.model.entity.SelectedSeat
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.checkIn.SeatEntity
import com.drararex.AIX.model.services.SeatSelectionService
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.CheckInViewModel

class ChangeFlightSeatAdapter(
    private val seatEntityList: List<SeatEntity>,
    private val passengerList: List<PassengerDetails>,
    private val journeyKey: String,
    private val segmentIndex: Int,
    private var selectedPassenger: PassengerDetails,
    private val seatSelectionService: SeatSelectionService,
    private val checkInViewModel: CheckInViewModel

    ) : RecyclerView.Adapter<ChangeFlightSeatAdapter.ViewHolder>() {
    /**
     * Set in onCreateViewHolder and later read by blockSeat for the currency code; a click can
     * only come from a created and bound holder, so it is set by then.
     */
    private lateinit var context: Context
    /**
     * Keyed by passengerKey; a null value means that passenger has no seat on this segment yet.
     */
    private var selectedSeatMap = makeSelectedSeatMap()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = ItemSeatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return seatEntityList.size
    }

    /**
     * Cells with a seatUnit are drawn as seats, and cells without one show their label text
     * instead.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = seatEntityList[position]

        if (item.seatUnit != null) {
            holder.binding.imgPlaneSeat.visibility = View.VISIBLE
            holder.binding.textNumber.visibility = View.GONE
            markSeat(item, holder)
        } else {
            // INVISIBLE hides the seat image but keeps its space in the layout, unlike GONE.
            holder.binding.imgPlaneSeat.visibility = View.INVISIBLE
            holder.binding.textNumber.visibility = View.VISIBLE
            holder.binding.textNumber.text = item.label.toString()
        }
    }

    private fun markSeat(seatEntity: SeatEntity, holder: ViewHolder) {
        // Holders are recycled, so the alpha and click listener left by a previous seat are reset
        // before the cases below set them again.
        holder.binding.imgPlaneSeat.alpha = 1.0f
        holder.binding.root.setOnClickListener(null)
        // The cases are tried in order: the selected passenger's own seat, then seats held by
        // other passengers, then unavailable seats, then free seats that can be tapped.
        val selectedSeat = selectedSeatMap[selectedPassenger.passengerKey]
        // Tapping the selected passenger's own seat releases it.
        if (selectedSeat != null && selectedSeat.unitKey == seatEntity.seatUnit!!.unitKey) {
            holder.binding.imgPlaneSeat.setImageResource(R.drawable.seat_normal_selected)
            holder.binding.root.setOnClickListener {
                unBlockSeat(seatEntity.seatUnit!!.unitKey!!)
            }
        } else if(
            selectedSeatMap.values.find { it?.unitKey == seatEntity.seatUnit!!.unitKey } != null)
        {
            // Seat already taken by another passenger of this booking
            holder.binding.imgPlaneSeat.setImageResource(R.drawable.seat_normal_selected)
            // The listener was cleared above, so this faded seat does nothing when tapped.
            holder.binding.imgPlaneSeat.alpha = 0.3f
        } else if (!seatEntity.seatUnit!!.assignable || !checkExitRowAvail(seatEntity) ||
            seatEntity.seatUnit!!.availability == "Reserved"
        ) {
            // No listener is set, so taps on an unavailable seat do nothing.
            holder.binding.imgPlaneSeat.setImageResource(R.drawable.ic_unavil)
        } else {
            // The price falls back to 0.0 when unitFare or the price of its first entry is null.
            holder.binding.root.setOnClickListener {
                blockSeat(
                    seatEntity.seatUnit!!.unitKey!!,
                    seatEntity.seatUnit!!.designator!!,
                    seatEntity.seatUnit!!.unitFare?.get(0)?.price ?: 0.0
                )
            }

            // Only the first fare entry decides the icon. An unknown or missing seat type shows
            // the plain seat icon.
            when (seatEntity.seatUnit!!.unitFare?.get(0)?.seatType) {
                "Standard Seat" -> holder.binding.imgPlaneSeat.setImageResource(R.drawable.ic_standardseat)

                "Hot Seat" -> {
                    // For a hot seat, checkHotSeats returning true gives the paid icon and false
                    // gives the plain seat icon.
                    if (!checkHotSeats(seatEntity)) {
                        holder.binding.imgPlaneSeat.setImageResource(R.drawable.seat_normal)
                    }
                    if (checkHotSeats(seatEntity)) {
                        holder.binding.imgPlaneSeat.setImageResource(R.drawable.ic_paidseat)
                    }
                }

                "Free Seat" -> {
                    holder.binding.imgPlaneSeat.setImageResource(R.drawable.ic_nocharge)
                }

                else -> holder.binding.imgPlaneSeat.setImageResource(R.drawable.seat_normal)
            }
            // This runs after the seat-type icon and overrides it. For example, designator "11C"
            // makes checkNonRecSeats false, so the seat shows ic_nonrec but stays tappable.
            if (seatEntity.seatUnit!!.assignable && !checkNonRecSeats(seatEntity)) {
                holder.binding.imgPlaneSeat.setImageResource(R.drawable.ic_nonrec)
            }
        }
    }

    /**
     * Each passenger gets exactly one entry, holding the first seat that matches this journey and
     * segment, or null when none matches.
     */
    private fun makeSelectedSeatMap(): Map<String, SelectedSeat?> {
        val map = mutableMapOf<String, SelectedSeat?>()
        for (passenger in passengerList){
            val passengerModifiedSelectedSeat = passenger.modifiedSelectedSeats.find {
                it.journeyKey == journeyKey && it.segmentIndex == segmentIndex
            }
            map[passenger.passengerKey] = passengerModifiedSelectedSeat
        }
        return map
    }

    inner class ViewHolder(val binding: ItemSeatBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun blockSeat(unitKey: String, seatDesignator: String, seatPrice: Double) {
        /**
         * The currency code is read through Utils under the key "CurrencyCode".
         */
        val seatBlockRequest =
            SeatBlockRequest(journeyKey, Utils.getString(context, "CurrencyCode").toString())
        val seatBlockRequestWrapper = SeatBlockRequestWrapper(
            seatBlockRequest = seatBlockRequest,
            passengerKey = selectedPassenger.passengerKey,
            unitKey = unitKey,
            navToken = seatSelectionService.getNavToken(),
            seatDesignator = seatDesignator,
            segmentIndex = segmentIndex,
            seatPrice = seatPrice
        )
        /**
         * The adapter does not change its own map here; the seat shows as selected only after the
         * owner calls updateSeatMap.
         */
        seatSelectionService.blockSeat(seatBlockRequestWrapper)
    }


    // False for designators containing "11", for "12" when the passenger has no infant,
    // and for the row of the last seat in the list
    private fun checkNonRecSeats(seatEntity: SeatEntity): Boolean {
        if (seatEntity.seatUnit?.designator != null) {
            if (seatEntity.seatUnit!!.designator!!.contains("11")) {
                return false
            }
        }
        // If PNR data has not loaded or the passenger is not found, the passenger counts as having
        // no infant, so designators containing "12" are rejected.
        val pnrResponse =
            checkInViewModel.withPnrData.value
        val passenger = pnrResponse?.data?.data?.passengers?.find {
            it.passengerKey == selectedPassenger.passengerKey
        }
        if (passenger?.infant == null) {
            if (seatEntity.seatUnit?.designator != null) {
                if (seatEntity.seatUnit!!.designator!!.contains("12")) {
                    return false
                }
            }
        }
        // The row is the last cell's designator without its final character, so "30F" becomes
        // "30". If that cell has no seatUnit or designator, toString turns the null into the text
        // "null". The test below is a substring check.
        val lastRow = seatEntityList[(seatEntityList.lastIndex)].seatUnit?.designator?.dropLast(1)
            .toString()
        if (seatEntity.seatUnit?.designator != null) {
            if (seatEntity.seatUnit!!.designator!!.contains(lastRow)) {
                return false
            }
        }
        return true
    }

    /**
     * These are substring checks. Any designator containing "1", such as "21A" or "10C", returns
     * false, and a null designator returns true.
     */
    private fun checkHotSeats(seatEntity: SeatEntity): Boolean {
        if (seatEntity.seatUnit?.designator != null) {
            if (seatEntity.seatUnit!!.designator!!.contains("1")) {
                return false
            }
        }
        if (seatEntity.seatUnit?.designator != null) {
            if (seatEntity.seatUnit!!.designator!!.contains("14")) {
                return false
            }
        }
        return true
    }

    // Passengers travelling with an infant may not take seats in rows "12" or "14"
    private fun checkExitRowAvail(seatEntity: SeatEntity): Boolean {
        // Missing PNR data or no matching passenger counts as no infant, so every seat passes this
        // check.
        val pnrResponse =
            checkInViewModel.withPnrData.value
        val passenger = pnrResponse?.data?.data?.passengers?.find {
            it.passengerKey == selectedPassenger.passengerKey
        }
        if (passenger?.infant != null) {
            if (seatEntity.seatUnit?.designator != null) {
                if (seatEntity.seatUnit!!.designator!!.contains("12")) {
                    return false
                }
            }
            if (seatEntity.seatUnit?.designator != null) {
                if (seatEntity.seatUnit!!.designator!!.contains("14")) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Only passengerKey, unitKey and navToken are sent; the journey and segment are not sent.
     */
    private fun unBlockSeat(unitKey: String) {
        val seatDeselectRequest = SeatDeselectRequest(
            passengerKey = selectedPassenger.passengerKey,
            unitKey = unitKey,
            navToken = seatSelectionService.getNavToken()
        )
        seatSelectionService.unBlockSeat(seatDeselectRequest)
    }

    /**
     * first throws NoSuchElementException when no passenger in passengerList has this key.
     */
    fun updateSelectedPassenger(pasKey: String) {
        val passenger = passengerList.first { it.passengerKey == pasKey }
        selectedPassenger = passenger
        // Every cell is redrawn because the own-seat highlight and the infant rules depend on the
        // selected passenger.
        notifyDataSetChanged()
    }

    /**
     * Until this is called, the map is a snapshot taken when the adapter was built, so later seat
     * changes on passengers are not shown.
     */
    fun updateSeatMap() {
        selectedSeatMap = makeSelectedSeatMap()
        notifyDataSetChanged()
    }
}
