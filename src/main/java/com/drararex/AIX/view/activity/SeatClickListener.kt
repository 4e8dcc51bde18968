/*
 * Handles a tap on a seat in the seat-map dialog: it shows the seat's fare, then either releases
 * the current passenger's own seat, refuses a seat held by another passenger, or asks the booking
 * view model to block the seat. The listener reads and writes state shared through
 * SeatViewsCreator and its activity. selectedSeatList holds taken seat indices, passengerSeatMap
 * maps each passenger key to a seat record, and edgeId and tagName record the last label image
 * marked. On a successful block it updates the map, the list, the adapter, the view model seat
 * record and the total fare in that order, then re-enables the seat views. The loader shown at the
 * start is hidden in every outcome of the block request.
 */
package com.drararex.AIX.view.activity

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import coil.Coil
import coil.request.ImageRequest
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * outer supplies the seat data and the activity. dialog is dismissed after a tap unless the seat
 * belongs to another passenger.
 */
class SeatClickListener(
private val outer: SeatViewsCreator,
private val dialog: Dialog
) : View.OnClickListener {

/**
 * Queues an asynchronous Coil request that writes the image from url into imageView once it loads,
 * so the call returns before the icon is visible.
 */
private fun loadSeatIcon(imageView: ImageView, url: String) {
    Coil.imageLoader(imageView.context).enqueue(
        ImageRequest.Builder(imageView.context).data(url).target(imageView).build())
}

override fun onClick(view: View) {

    // Inside this block, activity, items, item, position, seatUnitLists, labelImgA, edgeId and
    // tagName resolve on outer. item indexes items, and each item's seatIndex indexes
    // seatUnitLists.
    with(outer) {

        // Shows the fare for the tapped seat. The lookup runs through the fare list at position
        // and falls back to 0.0 when the fare list or price is missing.
        Toast.makeText(activity,
            "Seat Fare : " + Utils.fareStringCreation(activity!!,
                seatUnitLists!![items!![item!!].seatIndex].unitFare?.get(position!!)?.price ?: 0.0),
            Toast.LENGTH_SHORT).show()
        // The loader is shown before any branch so the seat layout stays covered while a block
        // request is pending.
        activity.binding.loaderSeats.myLoadingLayout.visibility = View.VISIBLE

        // A seat already in selectedSeatList is either the current passenger's own seat, which is
        // released, or another passenger's seat, which is refused.
        if (activity.selectedSeatList.contains(items!![item!!].seatIndex))
        {
            // Example: if the current passenger holds seat 12 and seat 12 is tapped, the indices
            // match and the seat is released. A tap on taken seat 15 falls to the else branch
            // instead.
            if(activity.passengerSeatMap[activity.currentPassenger.pasKey]?.seatIndex == items!![item!!].seatIndex)
            {
                val pasKey = activity.currentPassenger.pasKey
                val unitKey = seatUnitLists!![items!![item!!].seatIndex].unitKey
                val seatIndex = items!![item!!].seatIndex
                val itemIndex = item!!
                val passengerType = activity.currentPassenger.passengerType

                // The release record carries a price of 0.0. unSelectSeat receives the passenger
                // key, the seat's unit key and this record, and unitKey!! throws if the unit has
                // no key.
                val newSeat = activity.PassengerSelectedSeat(
                    seatIndex, itemIndex, 0.0, passengerType)
                activity.unSelectSeat(pasKey, unitKey!!, newSeat)

            }
            else
            {
                // seat is held by another passenger: keep the dialog open
                activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                return
            }
        }
        else
        {
            // push is true when the current passenger already has an entry in passengerSeatMap,
            // which selects the branch that swaps seats rather than only adding one.
            val push: Boolean = activity.passengerSeatMap.containsKey(activity.currentPassenger.pasKey)
            val seatIndex = items!![item!!].seatIndex
            val itemIndex = item!!
            // The fare lookup matches the one in the toast, so the recorded seatPrice equals the
            // fare just shown.
            val priceNew = seatUnitLists!![seatIndex].unitFare?.get(position!!)?.price ?: 0.0
            val passengerType = activity.currentPassenger.passengerType
            val newSeat = activity.PassengerSelectedSeat(seatIndex, itemIndex, priceNew, passengerType)

            /*-- api call start --*/
            val seatBlockRequest = SeatBlockRequest(activity.args.journeyKey,
                Utils.getString(activity, "CurrencyCode").toString())
            // The block request pairs the journey and currency with the passenger key, the seat's
            // unit key and the navigation token. unitKey!! throws if the seat unit has none.
            val seatPassengerKeyRequest = SeatBlockRequestWrapper(
                seatBlockRequest,
                activity.currentPassenger.pasKey,
                seatUnitLists!![seatIndex].unitKey!!, activity.args.navToken)

            // the passenger already holds a seat, which is released from the selection on success
            if (push) {
                // MainScope runs the body on the main dispatcher, so the view updates below happen
                // on the UI thread. launch returns at once, so the dialog is dismissed before the
                // response arrives.
                MainScope().launch {

                    val makePaymentResponseLive = activity.bookingViewModel.blockSeatForPassengerAsync(
                        seatPassengerKeyRequest)

                        if (makePaymentResponseLive.status == Status.SUCCESS)
                        {
                            // The selected icon is loaded unless this label image is already
                            // edgeId and the seat is already selected. For example, when edgeId
                            // holds another view's id, the icon is always loaded.
                            if (labelImgA.id != edgeId || !activity.selectedSeatList.contains(
                                    items!![item!!].seatIndex)
                            )
                            {
                                // Labels tagged VIP Seats, compared ignoring case, use the
                                // business-class selected icon. All other labels use the Selected
                                // entry of seatIconList.
                                if (labelImgA.tag.toString().equals("VIP Seats", true))
                                {
                                    loadSeatIcon(labelImgA,
                                        AAIAppHelper.cmsBaseUrl + activity.selectedSeatDetails.businessClassSelectedIconHrz)
                                }
                                else
                                {
                                    loadSeatIcon(labelImgA,
                                        AAIAppHelper.cmsBaseUrl + activity.seatIconList["Selected"])
                                }
                            }
                            // Recording the id and tag marks this label image as the last one set,
                            // and the check above compares against it on the next tap.
                            edgeId = labelImgA.id
                            tagName = labelImgA.tag.toString()

                            // The old entry must be read before the map is overwritten below. Read
                            // afterwards, it would return newSeat and remove the seat just chosen.
                            // The !! relies on push having found the key.
                            val removeThisFromPreviousSeat = activity.passengerSeatMap[activity.currentPassenger.pasKey]

                            activity.selectedSeatList.remove(removeThisFromPreviousSeat?.seatIndex!!)
                            activity.selectedSeatList.add(newSeat.seatIndex)
                            activity.passengerSeatMap[activity.currentPassenger.pasKey] = newSeat

                            activity.seatPassengerDetailsAdapter.notifyDataSetChanged()

                            // The view model's seat record is updated before the total is
                            // recomputed, so the computed fare includes this seat's price.
                            activity.bookingViewModel.updateSeatForPassenger(
                                activity.currentPassenger.pasKey,
                                activity.args.journeyKey,
                                newSeat.seatIndex,
                                activity.args.segmentIndex,
                                newSeat.position,
                                newSeat.seatPrice)

                            val manuallyFare = activity.bookingViewModel.computeTotalSeatSelectedFareManually(activity.args.journeyKey)
                            activity.binding.textTotalFare.text = Utils.fareStringCreation(
                                activity, manuallyFare)

                            // Seat views use the seat index as their view id. Every item of type 1
                            // has its view made clickable and enabled again.
                            for (i in items!!.indices)
                            {
                                if (items!![i].type == 1)
                                {
                                    with(activity.binding.seatCreationLl) {
                                        findViewById<ImageView>(items!![i].seatIndex)!!.isClickable =
                                            true
                                        findViewById<ImageView>(items!![i].seatIndex)!!.isEnabled = true
                                    }
                                }
                            }
                            activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                        }
                        else if (makePaymentResponseLive.code == 401)
                        {
                            // A 401 code shows the session timeout dialog. Unlike other failures,
                            // no snackbar is shown and the seat views are not re-enabled.
                            Utils.sessionTimeOutDialog(activity)
                            activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                        }
                        else
                        {
                            if (makePaymentResponseLive.code == 401)
                                Utils.sessionTimeOutDialog(activity)
                            // Any other failure leaves the map and list unchanged, reports the
                            // failure, and re-enables the seat views so another seat can be
                            // chosen.
                            activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                            Utils.showSnackbar(activity, "Seat Not Blocked")
                            for (i in items!!.indices)
                            {
                                if (items!![i].type == 1)
                                {
                                    with(activity.binding.seatCreationLl) {
                                        findViewById<ImageView>(items!![i].seatIndex)!!.isClickable =
                                            true
                                        findViewById<ImageView>(items!![i].seatIndex)!!.isEnabled = true
                                    }
                                }
                            }
                        }

                }
            } else {

                // The request and outcome handling match the swap branch, except that no previous
                // seat is removed, because the passenger has no entry in the map.
                MainScope().launch {
                    val makePaymentResponseLive =
                        activity.bookingViewModel.blockSeatForPassengerAsync(
                            seatPassengerKeyRequest)

                        if (makePaymentResponseLive.status == Status.SUCCESS)
                        {
                            if (labelImgA.id != edgeId || !activity.selectedSeatList.contains(items!![item!!].seatIndex))
                            {
                                if (labelImgA.tag.toString().equals("VIP Seats", true))
                                {
                                    loadSeatIcon(labelImgA,
                                        AAIAppHelper.cmsBaseUrl + activity.selectedSeatDetails.businessClassSelectedIconHrz)
                                }
                                else
                                {
                                    loadSeatIcon(labelImgA,
                                        AAIAppHelper.cmsBaseUrl + activity.seatIconList["Selected"])
                                }
                            }
                            edgeId = labelImgA.id
                            tagName = labelImgA.tag.toString()

                            // With no previous seat, the new index is only added, so
                            // selectedSeatList grows by one.
                            activity.selectedSeatList.add(newSeat.seatIndex)
                            activity.passengerSeatMap[activity.currentPassenger.pasKey] = newSeat

                            activity.seatPassengerDetailsAdapter.notifyDataSetChanged()

                            activity.bookingViewModel.updateSeatForPassenger(
                                activity.currentPassenger.pasKey,
                                activity.args.journeyKey,
                                newSeat.seatIndex,
                                activity.args.segmentIndex,
                                newSeat.position,
                                newSeat.seatPrice)

                            val manuallyFare = activity.bookingViewModel.computeTotalSeatSelectedFareManually(activity.args.journeyKey)
                            activity.binding.textTotalFare.text = Utils.fareStringCreation(
                                activity, manuallyFare)

                            for (i in items!!.indices)
                            {
                                if (items!![i].type == 1)
                                {
                                    with(activity.binding.seatCreationLl) {
                                        findViewById<ImageView>(items!![i].seatIndex)!!.isClickable =
                                            true
                                        findViewById<ImageView>(items!![i].seatIndex)!!.isEnabled = true
                                    }
                                }

                            }

                            activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                        }
                        else if (makePaymentResponseLive.code == 401)
                        {
                            Utils.sessionTimeOutDialog(activity)
                            activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                        }
                        else
                        {
                            if (makePaymentResponseLive.code == 401)
                                Utils.sessionTimeOutDialog(activity)
                            activity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                            Utils.showSnackbar(activity, "Seat Not Blocked")
                            for (i in items!!.indices)
                            {
                                if (items!![i].type == 1)
                                {
                                    with(activity.binding.seatCreationLl) {
                                        findViewById<ImageView>(items!![i].seatIndex)!!.isClickable =
                                            true
                                        findViewById<ImageView>(items!![i].seatIndex)!!.isEnabled = true
                                    }
                                }

                            }
                        }

                }

            }
        }

        // This line is reached after a release or after launching the block request, so the dialog
        // closes without waiting for the result. Only the refusal path returns before it.
        dialog.dismiss()
    }

}

}
