/*
 * Adapts a flat list of seat-map items into a RecyclerView grid where each seat shows a type
 * image, a selection marker and availability, and tapping it assigns the seat to the passenger
 * chosen in the activity. The seat state starts from the view model's passengers and is kept in
 * two structures: the seat indexes taken by any passenger and a map from passenger key to that
 * passenger's seat and adapter position. A tap goes through selectionCallback, which updates that
 * state, calls toggleSelection and sends block or deselect requests through BookingViewModel.
 * Binding reads the same state, so redraws reflect every passenger's current seat on this journey
 * and segment.
 */
package com.drararex.AIX.model.entity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.R
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.utility.NetworkService
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.SeatSelectionActivity
import com.drararex.AIX.viewModel.BookingViewModel

class AirplaneAdapter(
    context: Context,
    items: List<AbstractItem>,
	val navToken: String,
	val journeyKey: String,
	val passengerKeys: Array<String>,
	val seatUnitList: List<SeatUnits>,
	val selectedPassenger: SeatSelectionActivity.SelectedSeatingPassenger,
	val bookingViewModel: BookingViewModel,
	val segmentIndex: Int = 0
) : SelectableAdapter<RecyclerView.ViewHolder>() {

    /**
     * Seat indexes held by any passenger for this journey and segment; selectionCallback uses it
     * to tell a free seat from a taken one.
     */
    private val selectedSeatList = mutableListOf<Int>()

	/**
	 * One entry per passenger key holding that passenger's seat index and adapter position; a new
	 * selection replaces the old entry.
	 */
	private val passengerSeatMap = mutableMapOf<String, PassengerSelectedSeat>()
	private val bookingRepository: BookingRepository = BookingRepository(NetworkService())


	/**
	 * The view model's passenger list must already be loaded when the adapter is built, or the
	 * non-null assertion throws.
	 */
	private val passengerList = bookingViewModel.detailedPassengers.value!!

    /**
     * Runs during construction in declaration order, so the fields it fills and reads must be
     * declared above this block.
     */
    init {
		populatePassengerSeatMap()
    }

    private val mItems: List<AbstractItem> = items
    private val mContext: Context = context
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Assigned in the closing init block by casting the context, so the hosting context must
     * implement OnSeatSelected.
     */
    private val mOnSeatSelected: OnSeatSelected
    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return mItems[position].type
    }

    /**
     * Every view type inflates the same seat layout; only the holder class differs, and any type
     * other than 0 or 1 gets an empty holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
		when (viewType) {
			0 -> {
				val view =
					mLayoutInflater.inflate(R.layout.list_item_seat, parent, false)
				viewHolder = CenterViewHolder(view)
			}
			1 -> {
				val view =
					mLayoutInflater.inflate(R.layout.list_item_seat, parent, false)
				viewHolder = EdgeViewHolder(view)
			}
			else -> {
				val view =
					mLayoutInflater.inflate(R.layout.list_item_seat, parent, false)
				viewHolder = EmptyViewHolder(view)
			}
		}
        return viewHolder
    }

    /**
     * For seats, the steps run in a set order: seat-type image, tap listener, selection marker,
     * non-recommended image, then availability. Because availability runs last, its unavailable
     * image and no-op listener replace anything set before.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

		when (mItems[position].type) {
			0 -> {
				val centerItem = mItems[position] as CenterItem
				val centerViewHolder = viewHolder as CenterViewHolder

				//Handling Seat Prices
				val seatPrice = seatUnitList[centerItem.seatIndex].unitFare?.get(0)?.price?.toDouble()

				//Handling Seat Types
				if (seatUnitList[centerItem.seatIndex].unitFare?.get(0)?.seatType?.let {
						seatUnitList[centerItem.seatIndex].unitFare?.get(
							0
						)?.seatType.equals("Hot Seat", ignoreCase = true)
					} == true) {
					markHotSeats(centerItem.seatIndex, centerViewHolder.imgSeat)
				} else if (seatUnitList[centerItem.seatIndex].unitFare?.get(0)?.seatType.equals(
						"Standard Seat", ignoreCase = true)){
					centerViewHolder.imgSeat.setImageResource(R.drawable.ic_standardseat)
				}
				// Checked after the hot and standard cases, so a free seat's image is set here
				// without depending on them.
				if (seatUnitList[centerItem.seatIndex].unitFare?.get(0)?.seatType?.equals("Free Seat", ignoreCase = true) == true){
					centerViewHolder.imgSeat.setImageResource(R.drawable.ic_nocharge)
				}

				// The listener reports the selected count as it is before this tap, then applies
				// the tap.
				centerViewHolder.imgSeat.setOnClickListener { view: View? ->
					mOnSeatSelected.onSeatSelected(getSelectedItemCount())
					selectionCallback(centerItem.seatIndex, position)
				}

				// Marking selection
				markSelection(position, centerItem.seatIndex, centerViewHolder.imgSeatSelected)

				// Marking non rec seats
				markNonRecSeats(centerItem.seatIndex, centerViewHolder.imgSeat)

				//Marking unavailibility
				markAvailability(centerItem.seatIndex, centerViewHolder.imgSeat)

			}
			1 -> {
				val edgeItem =
					mItems[position] as EdgeItem
				val edgeViewHolder =
					viewHolder as EdgeViewHolder

				//Handling Seat Type
				seatUnitList[edgeItem.seatIndex].unitFare?.get(0)?.seatType.let {
					if (seatUnitList[edgeItem.seatIndex].unitFare?.get(0)?.seatType.equals("Hot Seat", ignoreCase = true)) {
						markHotSeats(edgeItem.seatIndex, edgeViewHolder.imgSeat)
					} else if (seatUnitList[edgeItem.seatIndex].unitFare?.get(0)?.seatType.equals("Standard Seat", ignoreCase = true)){
						edgeViewHolder.imgSeat.setImageResource(R.drawable.ic_standardseat)
					}
					if (seatUnitList[edgeItem.seatIndex].unitFare?.get(0)?.seatType.equals("Free Seat", ignoreCase = true)){
						edgeViewHolder.imgSeat.setImageResource(R.drawable.ic_nocharge)
					}
				}

				edgeViewHolder.imgSeat.setOnClickListener { view: View? ->
					mOnSeatSelected.onSeatSelected(getSelectedItemCount())
					selectionCallback(edgeItem.seatIndex, position)
				}

				// Marking selection
				markSelection(position, edgeItem.seatIndex, edgeViewHolder.imgSeatSelected)

				// Marking non rec seats
				markNonRecSeats(edgeItem.seatIndex, edgeViewHolder.imgSeat)

				//Marking unavailibility
				markAvailability(edgeItem.seatIndex, edgeViewHolder.imgSeat)
			}
			// Row-label cells hide both seat images and show only the row number.
			2 -> {
				val emptyViewHolder =
					viewHolder as EmptyViewHolder
				val emptyItem =
					mItems[position] as EmptyItem
				emptyViewHolder.rowNum.text = emptyItem.rowIndex.toString()
				emptyViewHolder.rowNum.visibility = View.VISIBLE
				emptyViewHolder.imgSeat.visibility = View.INVISIBLE
				emptyViewHolder.imgSeatSelected.visibility = View.INVISIBLE
			}
		}
	}

	/**
	 * Copies into the local state only the selected seats whose journey key and segment index
	 * match this adapter. A passenger with several matching seats keeps the last one in the map,
	 * while every match is added to the list.
	 */
	private fun populatePassengerSeatMap() {
		for (passenger in passengerList) {
			for (seat in passenger.selectedSeats) {
				if (seat.journeyKey == journeyKey && seat.segmentIndex == segmentIndex) {
					passengerSeatMap[passenger.passengerKey] = PassengerSelectedSeat(seatIndex = seat.seatIndex, position = seat.appPosIndex)
					selectedSeatList.add(seat.seatIndex)
				}
			}
		}
	}

	/**
	 * True when any passenger, including the current one, holds the seat at this adapter position.
	 */
	private fun isSeatSelected(position: Int): Boolean {
		return passengerSeatMap.values.any { it.position == position }
	}


	//Marking unavailibility
	private fun markAvailability(seatIndex: Int, mImgSeat: ImageView) {
		// A seat is shown as unavailable when it is not assignable, is marked "Reserved", or fails
		// the exit-row check for the current passenger.
		if (!seatUnitList[seatIndex].assignable || seatUnitList[seatIndex].availability == "Reserved" || !checkExitRowAvail(seatIndex)){
			mImgSeat.setImageResource(R.drawable.ic_unavil)
			mImgSeat.setOnClickListener { view: View? -> }
		}
	}

	//Marking non rec seats
	private fun markNonRecSeats(seatIndex: Int, mImgSeat: ImageView) {
		// Only assignable seats get the non-recommended image, so an unassignable seat keeps its
		// image until markAvailability replaces it.
		if (seatUnitList[seatIndex].assignable && (!checkNonRecSeats(seatIndex))){
			mImgSeat.setImageResource(R.drawable.ic_nonrec)
		}

	}

	/**
	 * For assignable seats, picks the normal or paid image from the designator. For example, "3C"
	 * contains neither "1" nor "14" and gets the paid image, while "10A" contains "1" and gets the
	 * normal image.
	 */
	private fun markHotSeats(seatIndex: Int, mImgSeat: ImageView) {
		if (seatUnitList[seatIndex].assignable && (!checkHotSeats(seatIndex))){
			mImgSeat.setImageResource(R.drawable.seat_normal)
		}
		if (seatUnitList[seatIndex].assignable && (checkHotSeats(seatIndex))){
			mImgSeat.setImageResource(R.drawable.ic_paidseat)
		}
	}

	/**
	 * If the selected passenger cannot be found or has no associated infant, every seat passes.
	 * With an infant, any designator containing "12" or "14" fails.
	 */
	private fun checkExitRowAvail(seatIndex: Int): Boolean {
		val pas = passengerList.firstOrNull { it.passengerKey == selectedPassenger.pasKey }

		if (pas?.associatedInfant != null) {
			if (seatUnitList[seatIndex].designator?.contains("12") == true) return false
			if (seatUnitList[seatIndex].designator?.contains("14") == true) return false
		}

		return true
	}

	private fun checkNonRecSeats(seatIndex: Int): Boolean {
		if (seatUnitList[seatIndex].designator?.contains("11") == true) return false
		if (seatUnitList[seatIndex].designator?.contains("12") == true) return false
		// Takes the last seat's designator without its final character and rejects seats
		// containing that text. For example, a last seat "30F" gives "30", so "30A" counts as
		// non-recommended.
		if (seatUnitList[seatUnitList.lastIndex].designator?.dropLast(1).toString().let { seatUnitList[seatIndex].designator?.contains(it) == true }) return false

		return true
	}

	private fun checkHotSeats(seatIndex: Int): Boolean {
		if (seatUnitList[seatIndex].designator?.contains("1") == true) return false
		if (seatUnitList[seatIndex].designator?.contains("14") == true) return false

		return true
	}

	/**
	 * The current passenger's own seat shows the selected image at full opacity. A seat held by
	 * another passenger shows the marker at 0.3 alpha with whatever image it already has.
	 */
	private fun markSelection(position: Int, seatIndex: Int, imgSelectedSeat: ImageView) {
		val selectedSeat = passengerSeatMap[selectedPassenger.pasKey]
		if (selectedSeat != null && selectedSeat.position == position) {
			imgSelectedSeat.setImageResource(R.drawable.seat_normal_selected)
			imgSelectedSeat.visibility = View.VISIBLE
			imgSelectedSeat.alpha = 1f
		} else if (isSeatSelected(position)) {
			imgSelectedSeat.visibility = View.VISIBLE
			imgSelectedSeat.alpha = 0.3f
		} else {
			imgSelectedSeat.visibility = View.INVISIBLE
		}
	}

	private fun checkIfSeatSelected(seatIndex: Int): Boolean {
		return bookingViewModel.selectedSeatMap[journeyKey]?.get(segmentIndex)?.contains(seatIndex) == true
	}

	/**
	 * Tapping a taken seat deselects it only when it belongs to the current passenger, and taps on
	 * another passenger's seat are ignored. On a free seat, any seat the current passenger already
	 * holds is released first, so each passenger keeps at most one seat here.
	 */
	private fun selectionCallback(seatIndex: Int, position: Int) {
		if (selectedSeatList.contains(seatIndex)) {
			// If the seat is already selected by this passenger, unselect it
			val currentSeat = passengerSeatMap[selectedPassenger.pasKey]
			if (currentSeat != null && currentSeat.seatIndex == seatIndex) {
				unSelectSeat(selectedPassenger.pasKey, seatUnitList[seatIndex].unitKey!!, PassengerSelectedSeat(seatIndex, position))
			}
		} else {
			if (passengerSeatMap.containsKey(selectedPassenger.pasKey)) {
				// Unselect the previous seat
				val previousSeat = passengerSeatMap[selectedPassenger.pasKey]!!
				println("Unselecting seat index " + previousSeat.seatIndex)
				unSelectSeat(selectedPassenger.pasKey, seatUnitList[passengerSeatMap[selectedPassenger.pasKey]!!.seatIndex].unitKey!!, PassengerSelectedSeat(previousSeat.seatIndex, previousSeat.position))
				selectSeat(selectedPassenger.pasKey, seatUnitList[seatIndex].unitKey!!, PassengerSelectedSeat(seatIndex, position))
			} else {
				// Select the new seat
				selectSeat(selectedPassenger.pasKey, seatUnitList[seatIndex].unitKey!!, PassengerSelectedSeat(seatIndex, position))
			}
		}
	}

	/**
	 * Local state and the view model's seat record, stored with a price of 0.0, are updated before
	 * the block request is sent. The marker therefore changes without waiting for the request.
	 */
	private fun selectSeat(passengerKey: String, unitKey: String, passengerSeat: PassengerSelectedSeat) {
		println("Blocking unitKey $unitKey")
		println("Selecting seat index" + passengerSeat.seatIndex)

		val seatBlockRequest = SeatBlockRequest(
			journeyKey = journeyKey,
			currencyCode = Utils.getString(mContext, "CurrencyCode").toString()
		)
		val request = SeatBlockRequestWrapper(
			seatBlockRequest = seatBlockRequest,
			passengerKey = passengerKey,
			unitKey = unitKey,
			navToken = navToken
		)
		toggleSelection(passengerSeat.position)
		selectedSeatList.add(passengerSeat.seatIndex)
		passengerSeatMap[selectedPassenger.pasKey] = passengerSeat
		bookingViewModel.updateSeatForPassenger(passengerKey, journeyKey, passengerSeat.seatIndex, segmentIndex, passengerSeat.position, 0.0)
		bookingViewModel.blockSeatForPassenger(request)
	}

	/**
	 * Removes the current passenger's map entry and the seat index, then sends the deselect
	 * request built with the given unit key.
	 */
	private fun unSelectSeat(passengerKey: String, unitKey: String, passengerSeat: PassengerSelectedSeat) {
		println("Deselecting unitKey $unitKey")
		println("Deselecting seat index" + passengerSeat.seatIndex)
		val request =
			SeatDeselectRequest(passengerKey = passengerKey, unitKey = unitKey, navToken = navToken)
		passengerSeatMap.remove(selectedPassenger.pasKey)
		selectedSeatList.remove(passengerSeat.seatIndex)
		toggleSelection(passengerSeat.position)
		bookingViewModel.deselectSeat(request)
	}

    /**
     * Pairs the seat's index in seatUnitList with its position in the adapter; markSelection and
     * isSeatSelected compare positions, and selectionCallback compares seat indexes.
     */
    inner class PassengerSelectedSeat(val seatIndex: Int, val position: Int)

	private class CenterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		var imgSeat: ImageView = itemView.findViewById<View>(R.id.img_seat) as ImageView
		internal val imgSeatSelected: ImageView =
			itemView.findViewById<View>(R.id.img_seat_selected) as ImageView

	}

	private class EdgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		var imgSeat: ImageView = itemView.findViewById<View>(R.id.img_seat) as ImageView
		internal val imgSeatSelected: ImageView =
			itemView.findViewById<View>(R.id.img_seat_selected) as ImageView
	}

	/**
	 * Uses the same layout as seat cells but shows only the row-number text.
	 */
	private class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val rowNum = itemView.findViewById<TextView>(R.id.rowno)
		val imgSeat: ImageView = itemView.findViewById<View>(R.id.img_seat) as ImageView
		val imgSeatSelected: ImageView =
			itemView.findViewById<View>(R.id.img_seat_selected) as ImageView
	}

    /**
     * Throws ClassCastException if the context passed in does not implement OnSeatSelected.
     */
    init {
        mOnSeatSelected = context as OnSeatSelected
    }
}
