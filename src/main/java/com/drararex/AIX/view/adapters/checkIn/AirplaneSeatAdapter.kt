/*
 * Lays out a seat-map grid with one cell per seat unit for a single journey key and segment index,
 * and tracks which seat each passenger holds on that segment. markSeat chooses each seat's icon
 * and click action. It checks, in order, the selected passenger's seat, other passengers' seats,
 * assignability, the infant row rules and the first fare's seat type. Clicks send block or unblock
 * requests through the seat selection service. The adapter's own selection state changes only when
 * updateSeatMap rebuilds it from passengerList, and highlights follow whichever passenger
 * updateSelectedPassenger last chose.
 */
package com.drararex.AIX.view.adapters.checkIn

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
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.entity.SelectedSeat
import com.drararex.AIX.model.entity.checkIn.SeatEntity
import com.drararex.AIX.model.services.SeatSelectionService
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.CheckInViewModel

class AirplaneSeatAdapter(
    private val seatEntityList: ArrayList<SeatUnits>,
    private val passengerList: List<PassengerDetails>,
    private val journeyKey: String,
    private val segmentIndex: Int,
    private var selectedPassenger: PassengerDetails,
    private val seatSelectionService: SeatSelectionService,
    private val checkInViewModel: CheckInViewModel,
) : RecyclerView.Adapter<AirplaneSeatAdapter.ViewHolder>() {

    /**
     * Assigned only in onCreateViewHolder, so blockSeat reads an uninitialized lateinit if it runs
     * before any view holder has been created.
     */
    private lateinit var context: Context
    /**
     * Keyed by passengerKey, with that passenger's seat on this journey and segment as the value,
     * or null when there is none. It is built at construction and replaced only by updateSeatMap.
     */
    private var selectedSeatMap: Map<String, SelectedSeat?> = makeSelectedSeatMap()

    inner class ViewHolder(val binding: ItemSeatBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding: ItemSeatBinding =
            ItemSeatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return seatEntityList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val units = seatEntityList[position]
            holder.binding.imgPlaneSeat.visibility = View.INVISIBLE
            holder.binding.textNumber.visibility = View.VISIBLE
    }

    private fun markSeat(seatEntity: SeatEntity, holder: ViewHolder) {
        // Reset first because a recycled holder may still carry the 0.3 dimming that another
        // passenger's seat received below.
        holder.binding.imgPlaneSeat.alpha = 1.0F
        holder.binding.root.setOnClickListener(null) // Clear any previous click listener
        // If this seat is selected for the current passenger
        val currentSelectedSeat = selectedSeatMap[selectedPassenger.passengerKey]
        // This runs before the search over all passengers, because that search would also match
        // the current passenger's own entry. Clicking the seat here releases it.
        if (currentSelectedSeat != null && currentSelectedSeat.unitKey == seatEntity.seatUnit!!.unitKey) {
            holder.binding.imgPlaneSeat.setImageResource(R.drawable.seat_normal_selected)
            holder.binding.root.setOnClickListener {
                unBlockSeat(seatEntity.seatUnit!!.unitKey!!)
            }
            return
        }

        // If this seat is selected for another passenger
        val selectedOtherUsers = selectedSeatMap.values.find { it?.unitKey == seatEntity.seatUnit!!.unitKey }
        if (selectedOtherUsers != null) {
            holder.binding.imgPlaneSeat.setImageResource(R.drawable.seat_normal_selected)
            holder.binding.imgPlaneSeat.alpha = 0.3F
            return
        }

        // If this seat is available and not selected
        if (seatEntity.seatUnit!!.assignable && checkExitRowAvail(seatEntity) && seatEntity?.seatUnit!!.availability != "Reserved") {
            holder.binding.root.setOnClickListener {
                blockSeat(
                    seatEntity.seatUnit!!.unitKey!!,
                    seatEntity.seatUnit!!.designator!!
                )
            }
            // Only the first fare entry decides the icon; a null fare list or an unlisted type
            // shows the plain seat icon, and an empty fare list throws.
            val seatType = seatEntity.seatUnit!!.unitFare?.get(0)?.seatType
            when (seatType) {
                "Hot Seat" -> {
                    // The designator check is a substring match, so a designator such as 21A
                    // contains 1 and shows seat_normal, while 23B shows ic_paidseat.
                    if (!checkHotSeats(seatEntity)) {
                        holder.binding.imgPlaneSeat.setImageResource(R.drawable.seat_normal)
                    }
                    if (checkHotSeats(seatEntity)) {
                        holder.binding.imgPlaneSeat.setImageResource(R.drawable.ic_paidseat)
                    }
                }

                "Standard Seat" -> {
                    holder.binding.imgPlaneSeat.setImageResource(R.drawable.ic_standardseat)
                }

                "Free Seat" -> {
                    holder.binding.imgPlaneSeat.setImageResource(R.drawable.ic_nocharge)
                    }

                else -> holder.binding.imgPlaneSeat.setImageResource(R.drawable.seat_normal)
                }
            // This runs after the fare-type icon, so a false result from checkNonRecSeats replaces
            // whatever icon that step chose.
            if (seatEntity.seatUnit!!.assignable) {
                if (!checkNonRecSeats(seatEntity)) {
                    holder.binding.imgPlaneSeat.setImageResource(R.drawable.ic_nonrec)
                }
            }
        }else{
            holder.binding.imgPlaneSeat.setImageResource(R.drawable.ic_unavil)
        }


    }

    private fun makeSelectedSeatMap(): Map<String, SelectedSeat?> {
        val mpp = mutableMapOf<String, SelectedSeat?>()
        passengerList.forEach {
            // Only the first seat matching both journeyKey and segmentIndex is kept. Passengers
            // without one still get a null entry, and a repeated passengerKey keeps the later
            // passenger's value.
            val seatInJourney = it.selectedSeats.find {
                it.journeyKey == journeyKey && it.segmentIndex == segmentIndex
            }
            mpp[it.passengerKey] = seatInJourney
        }

        return mpp
    }

    private fun checkNonRecSeats(seatEntity: SeatEntity): Boolean {

        // A false result marks the seat for the ic_nonrec icon. Matching is by substring of the
        // designator, for example 11C.
        if (seatEntity.seatUnit?.designator?.contains("11") == true) {
            return false
        }

        // Infant status comes from the view model's PNR passengers, not passengerList. If that
        // data is missing or the passenger is absent, the lookup is null, so the passenger is
        // treated as having no infant and designators containing 12 also return false.
        if (checkInViewModel.withPnrData.value?.data?.data?.passengers?.find { it.passengerKey == selectedPassenger.passengerKey }?.infant == null) {
            if (seatEntity.seatUnit?.designator?.contains("12") == true) {
                return false
            }
        }

        return true
    }

    private fun checkHotSeats(seatEntity: SeatEntity): Boolean {

        if (seatEntity.seatUnit?.designator?.contains("1") == true) {
            return false
        }
        if (seatEntity.seatUnit?.designator?.contains("14") == true) {
            return false
        }

        return true
    }

    private fun checkExitRowAvail(seatEntity: SeatEntity): Boolean {
        // A passenger with an infant in the PNR data cannot take seats whose designator contains
        // 12 or 14. When that data is not loaded, every seat passes.
        if (checkInViewModel.withPnrData.value?.data?.data?.passengers?.find { it.passengerKey == selectedPassenger.passengerKey }?.infant != null) {
            // if selected passenger have infant
            if (seatEntity.seatUnit?.designator?.contains("12") == true) {
                return false
            }
            if (seatEntity.seatUnit?.designator?.contains("14") == true) {
                return false
            }
        }
        return true
    }

    /**
     * Block seat by passing the key of the seatUnit
     *
     * @param unitKey Unit key of the seat that must be blocked
     */
    private fun blockSeat(unitKey:String, seatDesignator: String) {
        val request = SeatBlockRequest(
            journeyKey = journeyKey,
            currencyCode = Utils.getString(context, "CurrencyCode").toString()
        )
        val req: SeatBlockRequestWrapper = SeatBlockRequestWrapper(
            seatBlockRequest = request,
            passengerKey = selectedPassenger.passengerKey,
            unitKey = unitKey,
            navToken = seatSelectionService.getNavToken(),
            seatDesignator = seatDesignator,
            segmentIndex = segmentIndex

        )
        // This only sends the request. selectedSeatMap stays unchanged until updateSeatMap
        // rebuilds it.
        seatSelectionService.blockSeat(req)
    }

    /**
     * Unblock seat by passing the key of the seatUnit
     *
     * @param unitKey Unit key of the seat that must be unblocked
     */
    private fun unBlockSeat(unitKey:String) {
        // Unlike the block request, the deselect request carries no journey key, segment index or
        // currency, only the passenger, the unit and the token.
        val req:SeatDeselectRequest=SeatDeselectRequest(
            passengerKey=selectedPassenger.passengerKey,
            unitKey=unitKey,
            navToken=seatSelectionService.getNavToken()
        )
        seatSelectionService.unBlockSeat(req)
    }

    fun updateSelectedPassenger(pasKey: String) {
        // first throws NoSuchElementException when no passenger has pasKey. The full rebind then
        // redraws the highlights for the new passenger.
        selectedPassenger = passengerList.first{it.passengerKey == pasKey}
        notifyDataSetChanged()
    }

    fun updateSeatMap() {
        // Rebuilds from each passenger's selectedSeats, so seat changes show up only if those
        // lists were updated before this call.
        selectedSeatMap = makeSelectedSeatMap()
        notifyDataSetChanged()
    }
}
