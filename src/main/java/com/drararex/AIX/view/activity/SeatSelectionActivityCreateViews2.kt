/*
 * Handles a tap on one seat in the seat map. It re-enables the other seat views and checks that
 * the tapped seat can be taken. It then redraws the icon of the seat held in edgeIdRef, according
 * to tagName and fare, and either releases the current passenger's own seat or asks the server to
 * block the new one. The listener reads and writes state held by SeatSelectionActivity
 * (selectedSeatList, passengerSeatMap, blockMap, currentPassenger and the shared blockSeat
 * client), so it relies on that activity and its binding. Seats in the emergency rows go through a
 * confirmation dialog first, and other seats are blocked at once. Block requests run in MainScope
 * coroutines: success hands over to selectFreeSeat, and failures show the server's error
 * description.
 */
package com.drararex.AIX.view.activity

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import coil.Coil
import coil.request.ImageRequest
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AbstractItem
import com.drararex.AIX.model.entity.CreatebookingRequestModel
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatBlockResult
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.utility.Utils
import com.google.gson.GsonBuilder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * One instance serves one seat item. items[itemIndex].seatIndex is both an index into
 * seatUnitLists and the id of that seat's ImageView, and position picks which entry of a unit's
 * unitFare list this listener uses. labelImage is the tapped image, whose id is compared with
 * seatIndex values so that it is left out of the re-enable pass.
 */
internal class SeatSelectionActivityCreateViews2(
    private val seatActivity: SeatSelectionActivity,
    private val items: List<AbstractItem>,
    private val labelImage: ImageView,
    private val seatUnitLists: List<SeatUnits>,
    private val itemIndex: Int,
    private val edgeIdRef: Ref.ObjectRef<Int?>,
    private val tagNameRef: Ref.ObjectRef<String?>,
    private val position: Int
) : View.OnClickListener {
    /**
     * Runs in a fixed order: re-enable other seats, filter by availability and ownership, enqueue
     * the icon redraw for the edgeId seat, then release or block the tapped seat, and finally show
     * the bottom bar. Icon requests are enqueued before any network call starts, and the bottom
     * bar is shown synchronously, before any block response arrives or the emergency dialog is
     * answered.
     */
    override fun onClick(it: View) {
        // edgeId and tagName are shared with createViews, so their values are read at click time
        val edgeId = edgeIdRef.element
        val tagName = tagNameRef.element
        // Every item of type 1 other than the tapped one has its view found in seatCreationLl by
        // seatIndex and made clickable and enabled again. The tapped seat's own view keeps
        // whatever state it had.
        for (data: AbstractItem in items) {
            if (data.type == 1 && data.seatIndex != labelImage.id) {
                val view = seatActivity.binding.seatCreationLl.findViewById<ImageView>(
                    data.seatIndex
                )
                view.isClickable = true
                view.isEnabled = true

            }
        }

        // The tapped seat passes only if its unit is assignable, checkExitRowAvail accepts it, and
        // its availability is none of the five listed texts. Any other availability, including
        // null, passes this filter. A seat that fails gets nothing further, not even the bottom
        // bar update.
        if (seatUnitLists[items[itemIndex].seatIndex].assignable && seatActivity.checkExitRowAvail(
                items[itemIndex].seatIndex,
                seatUnitLists
            ) && seatUnitLists[items[itemIndex].seatIndex].availability != "Reserved" && seatUnitLists[items[itemIndex].seatIndex].availability != "CheckedIn" && seatUnitLists[items[itemIndex].seatIndex].availability != "HeldForAnotherSession" && seatUnitLists[items[itemIndex].seatIndex].availability != "Unavailable" && seatUnitLists[items[itemIndex].seatIndex].availability != "FleetBlocked") {

            // A seat already in selectedSeatList goes on only when it is the current passenger's
            // own seat in passengerSeatMap, so tapping it again leads to the release branches
            // below. A seat held by another passenger is ignored.
            if (!seatActivity.selectedSeatList.contains(items[itemIndex].seatIndex) || seatActivity.passengerSeatMap[seatActivity.currentPassenger.pasKey]?.seatIndex == items[itemIndex].seatIndex) {

                // edgeId is both an index into seatUnitLists and the view id of that seat. When it
                // is not -1, that seat's icon is reloaded through Coil from cmsBaseUrl plus an
                // icon path chosen by tagName and fare. A tagName matching none of the four texts
                // (compared ignoring case) redraws nothing.
                if (edgeId != -1) {
                    when {
                        tagName.equals("Hot Seat", true) -> {

                            // Hot Seat has three cases. A designator containing
                            // nonRecliningRows[1] with a positive fare gets the Hot Seat icon;
                            // otherwise checkHotSeats on the designator chooses between the two
                            // branches below.
                            if (seatUnitLists[edgeId!!].designator!!.contains(
                                    seatActivity.nonRecliningRows[1]
                                ) && (seatUnitLists[edgeId].unitFare?.get(position)?.price ?: 0.0) > 0.0
                            ) {
                                var iconUrl = AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Hot Seat"]
                                // findViewById is called on the activity with edgeId, so the seat
                                // view must carry that index as its id.
                                val imageView = (seatActivity.findViewById<ImageView>(edgeId!!))
                                val requestBuilder =
                                    ImageRequest.Builder(imageView.context)
                                        .data(iconUrl).target(imageView).build()
                                Coil.imageLoader(imageView.context)
                                    .enqueue(requestBuilder)
                            } else if (!seatActivity.checkHotSeats(seatUnitLists[edgeId!!].designator!!)) {
                                // A non-reclining row without a fare counts as free
                                if ((seatUnitLists[edgeId].designator!!.contains(
                                        seatActivity.nonRecliningRows[1]
                                    ) && (seatUnitLists[edgeId].unitFare?.get(position)?.price ?: 0.0) == 0.0) || seatUnitLists[edgeId].unitFare?.get(position)?.price == 0.0
                                ) {
                                    // When checkHotSeats is false, a missing fare entry counts as
                                    // 0.0 in the first test but not in the second. So with no fare
                                    // at position, a designator containing nonRecliningRows[1]
                                    // gets Free, while any other designator falls through to the
                                    // Hot Seat icon below. A fare of exactly 0.0 gives Free either
                                    // way.
                                    var iconUrl =
                                        AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"]
                                    val imageView = (seatActivity.findViewById<ImageView>(edgeId!!))
                                    val requestBuilder =
                                        ImageRequest.Builder(imageView.context).data(iconUrl)
                                            .target(imageView).build()
                                    Coil.imageLoader(imageView.context).enqueue(requestBuilder)
                                } else {
                                    var iconUrl =
                                        AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Hot Seat"]
                                    val imageView = (seatActivity.findViewById<ImageView>(edgeId!!))
                                    val requestBuilder =
                                        ImageRequest.Builder(imageView.context).data(iconUrl)
                                            .target(imageView).build()
                                    Coil.imageLoader(imageView.context).enqueue(requestBuilder)
                                }
                            } else if (seatActivity.checkHotSeats(seatUnitLists[edgeId!!].designator!!)) {
                                // When checkHotSeats is true, only the fare matters: exactly 0.0
                                // gives Free, and any other value, including a missing entry (null
                                // == 0.0 is false), gives Standard.
                                if (seatUnitLists[edgeId].unitFare?.get(position)?.price == 0.0) {
                                    var iconUrl = AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"]
                                    val imageView = (seatActivity.findViewById<ImageView>(edgeId!!))
                                    val requestBuilder =
                                        ImageRequest.Builder(imageView.context).data(iconUrl)
                                            .target(imageView).build()
                                    Coil.imageLoader(imageView.context).enqueue(requestBuilder)
                                } else {
                                    var iconUrl = AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Standard"]
                                    val imageView = (seatActivity.findViewById<ImageView>(edgeId!!))
                                    val requestBuilder =
                                        ImageRequest.Builder(imageView.context).data(iconUrl)
                                            .target(imageView).build()
                                    Coil.imageLoader(imageView.context).enqueue(requestBuilder)
                                }
                            }
                            // When checkNonRecSeats returns false for edgeId, a second request is
                            // enqueued on the same view after the one above, so its icon replaces
                            // the one chosen by the fare cases.
                            if (!seatActivity.checkNonRecSeats(
                                    edgeId!!,
                                    seatUnitLists
                                )
                            ) {

                                // The result turns on the fare alone. Exactly 0.0 fails the second
                                // test and gives Free, while any other fare or a missing entry
                                // gives Non-Reclining. For example, 250.0 leads to Non-Reclining
                                // whatever VIPPackCount is, and 0.0 leads to Free.
                                if (!((seatActivity.VIPPackCount > 0) && seatUnitLists[edgeId].unitFare?.get(
                                        position
                                    )?.price == 0.0) && seatUnitLists[edgeId].unitFare?.get(position)?.price != 0.0
                                ) {
                                    var iconUrl =
                                        AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Non-Reclining"]
                                    val imageView = (seatActivity.findViewById<ImageView>(edgeId!!))
                                    val requestBuilder =
                                        ImageRequest.Builder(imageView.context)
                                            .data(iconUrl).target(imageView).build()
                                    Coil.imageLoader(imageView.context).enqueue(requestBuilder)
                                } else {
                                    var iconUrl = AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"]
                                    val imageView = (seatActivity.findViewById<ImageView>(edgeId!!))
                                    val requestBuilder =
                                        ImageRequest.Builder(imageView.context).data(iconUrl)
                                            .target(imageView).build()
                                    Coil.imageLoader(imageView.context).enqueue(requestBuilder)
                                }
                            }


                        }

                        tagName.equals("Standard Seat", true) -> {
                            // For Standard Seat, a fare of exactly 0.0 gives the Free icon; any
                            // other fare, or no entry at position, gives Standard.
                            if (seatUnitLists[edgeId!!].unitFare?.get(position)?.price == 0.0) {
                                var iconUrl = AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"]

                                val imageView = (seatActivity.findViewById<ImageView>(edgeId!!))
                                val requestBuilder =
                                    ImageRequest.Builder(imageView.context).data(iconUrl)
                                        .target(imageView).build()
                                Coil.imageLoader(imageView.context).enqueue(requestBuilder)
                            } else {

                                var iconUrl =
                                    AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Standard"]
                                val imageView = (seatActivity.findViewById<ImageView>(edgeId!!))
                                val requestBuilder =
                                    ImageRequest.Builder(imageView.context).data(iconUrl)
                                        .target(imageView).build()
                                Coil.imageLoader(imageView.context).enqueue(requestBuilder)
                            }

                            // Same override as for Hot Seat: when checkNonRecSeats returns false,
                            // a fare of exactly 0.0 gives Free and anything else gives
                            // Non-Reclining, replacing the icon just enqueued.
                            if (!seatActivity.checkNonRecSeats(
                                    edgeId!!,
                                    seatUnitLists
                                )
                            ) {
                                if (!((seatActivity.VIPPackCount > 0) && seatUnitLists[edgeId].unitFare?.get(
                                        position
                                    )?.price == 0.0) && seatUnitLists[edgeId].unitFare?.get(position)?.price != 0.0
                                ) {
                                    var iconUrl =
                                        AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Non-Reclining"]
                                    val imageView = (seatActivity.findViewById<ImageView>(edgeId!!))
                                    val requestBuilder =
                                        ImageRequest.Builder(imageView.context)
                                            .data(iconUrl).target(imageView).build()
                                    Coil.imageLoader(imageView.context).enqueue(requestBuilder)
                                } else {
                                    var iconUrl = AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"]

                                    val imageView = (seatActivity.findViewById<ImageView>(edgeId!!))
                                    val requestBuilder =
                                        ImageRequest.Builder(imageView.context).data(iconUrl)
                                            .target(imageView).build()
                                    Coil.imageLoader(imageView.context).enqueue(requestBuilder)
                                }
                            }
                        }

                        // Free Seat always redraws with the Free icon, without looking at the fare
                        // or at checkNonRecSeats.
                        tagName.equals("Free Seat", true) -> {

                            var iconUrl = AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Free"]
                            val imageView = (seatActivity.findViewById<ImageView>(edgeId!!))

                            val requestBuilder =
                                ImageRequest.Builder(imageView.context).data(iconUrl)
                                    .target(imageView).build()
                            Coil.imageLoader(imageView.context).enqueue(requestBuilder)

                        }

                        tagName.equals("VIP Seats", true) -> {
                            // VIP Seats take their icons from selectedSeatDetails instead of
                            // seatIconList: the business free icon for a fare of exactly 0.0,
                            // otherwise the business default icon.
                            if (seatUnitLists[edgeId!!].unitFare?.get(position)?.price == 0.0) {
                                var iconUrl = AAIAppHelper.cmsBaseUrl + seatActivity.selectedSeatDetails.businessClassFreeIconHrz
                                val imageView = (seatActivity.findViewById<ImageView>(edgeId!!))
                                val requestBuilder =
                                    ImageRequest.Builder(imageView.context).data(iconUrl)
                                        .target(imageView).build()
                                Coil.imageLoader(imageView.context).enqueue(requestBuilder)
                            } else {
                                var iconUrl = AAIAppHelper.cmsBaseUrl + seatActivity.selectedSeatDetails.businessDefaultIconHrz
                                val imageView = (seatActivity.findViewById<ImageView>(edgeId!!))
                                val requestBuilder =
                                    ImageRequest.Builder(imageView.context).data(iconUrl)
                                        .target(imageView).build()
                                Coil.imageLoader(imageView.context).enqueue(requestBuilder)
                            }
                            // The override here falls back to the business free icon rather than
                            // the generic Free one when the fare is exactly 0.0.
                            if (!seatActivity.checkNonRecSeats(
                                    edgeId!!,
                                    seatUnitLists
                                )
                            ) {
                                if (!((seatActivity.VIPPackCount > 0) && seatUnitLists[edgeId].unitFare?.get(
                                        position
                                    )?.price == 0.0) && seatUnitLists[edgeId].unitFare?.get(position)?.price != 0.0
                                ) {
                                    var iconUrl =
                                        AAIAppHelper.cmsBaseUrl + seatActivity.seatIconList["Non-Reclining"]
                                    val imageView = (seatActivity.findViewById<ImageView>(edgeId!!))
                                    val requestBuilder =
                                        ImageRequest.Builder(imageView.context)
                                            .data(iconUrl).target(imageView).build()
                                    Coil.imageLoader(imageView.context).enqueue(requestBuilder)
                                } else {
                                    var iconUrl = AAIAppHelper.cmsBaseUrl + seatActivity.selectedSeatDetails.businessClassFreeIconHrz

                                    val imageView = (seatActivity.findViewById<ImageView>(edgeId!!))
                                    val requestBuilder =
                                        ImageRequest.Builder(imageView.context).data(iconUrl)
                                            .target(imageView).build()
                                    Coil.imageLoader(imageView.context).enqueue(requestBuilder)
                                }
                            }
                        }
                    }
                }


                // A designator containing either of the two emergencySeatsRow entries needs
                // confirmation in a dialog before any release or block. All other seats go to the
                // else branch, which acts at once.
                if ((seatUnitLists[items[itemIndex].seatIndex].designator!!.contains(
                        seatActivity.emergencySeatsRow[0]
                    ) || seatUnitLists[items[itemIndex].seatIndex].designator!!.contains(
                        seatActivity.emergencySeatsRow[1]
                    ))
                ) {
                    // Saved here because inside the confirm button's listener the implicit it is
                    // the button, while selectFreeSeat needs the tapped seat view.
                    val seatView = it
                    // The dialog uses the hot_seat_dialog layout, and both buttons are looked up
                    // by id in it, so that layout must contain btnSelectDifferentSeat and
                    // btnConfirm.
                    val dialog = Dialog(seatActivity)
                    dialog.setTitle(null)
                    dialog.setContentView(R.layout.hot_seat_dialog)

                    val selectDifferentOneBtn = dialog.findViewById<Button>(R.id.btnSelectDifferentSeat)
                    val confirmBtn = dialog.findViewById<Button>(R.id.btnConfirm)
                    // Choosing a different seat only closes the dialog. The icon redraw and the
                    // re-enabled seats from above stay as they are.
                    selectDifferentOneBtn.setOnClickListener {
                        dialog.dismiss()
                    }
                    confirmBtn.setOnClickListener {
                        // On confirm, a seat already in selectedSeatList is released only if it
                        // belongs to the current passenger, and the release record carries a fare
                        // of 0.0. For a seat held by someone else, the dialog just closes.
                        if (seatActivity.selectedSeatList.contains(items[itemIndex].seatIndex)) {
                            if (seatActivity.passengerSeatMap[seatActivity.currentPassenger.pasKey]?.seatIndex == items[itemIndex].seatIndex) {
                                val selectedSeat = seatActivity.PassengerSelectedSeat(
                                    items[itemIndex].seatIndex, itemIndex, 0.0, seatActivity.currentPassenger.passengerType
                                )
                                seatActivity.unSelectSeat(seatActivity.currentPassenger.pasKey, seatUnitLists[items[itemIndex].seatIndex].unitKey?:"", selectedSeat)
                            }
                        } else {
                            // The two block branches differ in two ways. The no-seat branch
                            // refreshes the bottom sheet before sending, and this branch also
                            // checks args.journeyKey before the snapshot step.
                            if (seatActivity.passengerSeatMap.containsKey(seatActivity.currentPassenger.pasKey)) {
                                // The stored selection takes the fare at position, or 0.0 when the
                                // unit has no entry there, along with the seat index, item index
                                // and passenger type.
                                var selectedSeat = seatActivity.PassengerSelectedSeat(items[itemIndex].seatIndex, itemIndex, seatUnitLists[items[itemIndex].seatIndex].unitFare?.get(position)?.price?:0.0, seatActivity.currentPassenger.passengerType,
                                )
                                // The block request carries the journey key and the currency code
                                // read through Utils.getString under the key CurrencyCode. The
                                // wrapper adds the passenger key, the unit key (asserted non-null
                                // here) and navToken from args.
                                val blockReq = SeatBlockRequest(seatActivity.args.journeyKey,Utils.getString(seatActivity,"CurrencyCode").toString())
                                val blockSeatRequest = SeatBlockRequestWrapper(
                                    blockReq,seatActivity.currentPassenger.pasKey, seatUnitLists[items[itemIndex].seatIndex].unitKey!!, seatActivity.args.navToken)
                                // MainScope runs the coroutine on the main thread, so the UI
                                // updates after the response need no thread switch. launch returns
                                // at once, so the dialog is dismissed before the response arrives.
                                MainScope().launch {
                                    if (SeatSelectionActivity.blockSeat != null && seatActivity.args.journeyKey != "")
                                        // The snapshot data is used only when it is neither null
                                        // nor the text "null". In that case it is parsed into
                                        // CreatebookingRequestModel, turned into text with
                                        // toString and encrypted into the shared blockSeat's
                                        // RequestBody. Otherwise RequestBody keeps whatever an
                                        // earlier call set.
                                        if (null != SeatSelectionActivity.blockSeat && seatActivity.snapshotFlightApi?.instantData != "null" && seatActivity.snapshotFlightApi?.instantData != null) {
                                            val congSelectSeatApiRequest = Utils.convertJsonStringToModel(seatActivity.snapshotFlightApi?.instantData?.snapshot!!, CreatebookingRequestModel::class.java)!!
                                            SeatSelectionActivity.blockSeat!!.RequestBody = seatActivity.encryptRequestBody(congSelectSeatApiRequest.toString())
                                        }
                                    // blockSeat is reached through the SeatSelectionActivity
                                    // class, so its journeyKey and RequestBody are shared state
                                    // that has to be set right before each blockSeatRequest call.
                                    SeatSelectionActivity.blockSeat!!.journeyKey = seatActivity.args.journeyKey
                                    val resp = SeatSelectionActivity.blockSeat!!.blockSeatRequest(blockSeatRequest)
                                    // Success needs both an HTTP success status and a body whose
                                    // isEmpty() is false. An empty body refreshes the bottom sheet
                                    // without recording anything in blockMap.
                                    if (resp.isSuccessful) {
                                        if (resp.body() != null && !resp.body()?.isEmpty()!!) {
                                            // blockMap is updated before selectFreeSeat runs, so
                                            // during that call it already maps the current
                                            // passenger's key to the new unit key.
                                            seatActivity.blockMap[seatActivity.currentPassenger.pasKey] = seatUnitLists[items[itemIndex].seatIndex].unitKey!!
                                            val fareText: String = "Seat Fare : " + Utils.fareStringCreation(seatActivity,
                                                seatUnitLists[items[itemIndex].seatIndex].unitFare?.get(position)?.price ?: 0.0)
                                            Toast.makeText(seatActivity, fareText, Toast.LENGTH_SHORT).show()

                                            seatActivity.selectFreeSeat(seatUnitLists[items[itemIndex].seatIndex].unitKey!!, selectedSeat, It = seatView, tagName)

                                        } else {  seatActivity.setSeatBottomSheetUI()
                                        }

                                    } else {  seatActivity.setSeatBottomSheetUI()
                                        val gson = GsonBuilder().create()

                                        // The error body is read once and parsed with Gson as
                                        // SeatBlockResult, and its errorResult.description is
                                        // shown. No error body gives empty toast text, and any
                                        // exception while reading or parsing gives the fixed
                                        // fallback text.
                                        val message = try {
                                            resp.errorBody()?.string()?.let {
                                                val error = gson.fromJson(it,SeatBlockResult::class.java)
                                                error.errorResult.description
                                            } ?: ""
                                        } catch (pe: Exception) {
                                            "unable to parse error" // exception while parsing
                                        }
                                        // setToast receives the message even when it is empty.
                                        Utils.setToast(seatActivity, message)
                                    }
                                }

                            } else {  seatActivity.setSeatBottomSheetUI()

                                // Same request as in the branch above. Here the bottom sheet was
                                // already refreshed before the request is built, and an empty or
                                // failed response refreshes it again.
                                var selectedSeat = seatActivity.PassengerSelectedSeat(items[itemIndex].seatIndex, itemIndex, seatUnitLists[items[itemIndex].seatIndex].unitFare?.get(position)?.price?:0.0, seatActivity.currentPassenger.passengerType,
                                )
                                val blockReq = SeatBlockRequest(seatActivity.args.journeyKey,Utils.getString(seatActivity,"CurrencyCode").toString())
                                val blockSeatRequest = SeatBlockRequestWrapper(
                                    blockReq,seatActivity.currentPassenger.pasKey, seatUnitLists[items[itemIndex].seatIndex].unitKey!!, seatActivity.args.navToken)
                                MainScope().launch {
                                    // Unlike the branch above, journeyKey is not checked before
                                    // the snapshot step.
                                    if (null != SeatSelectionActivity.blockSeat  && seatActivity.snapshotFlightApi?.instantData != "null" && seatActivity.snapshotFlightApi?.instantData != null) {
                                        val congSelectSeatApiRequest = Utils.convertJsonStringToModel(
                                            seatActivity.snapshotFlightApi?.instantData?.snapshot!!,
                                            CreatebookingRequestModel::class.java)
                                        SeatSelectionActivity.blockSeat!!.RequestBody = seatActivity.encryptRequestBody(congSelectSeatApiRequest.toString())
                                    }
                                    SeatSelectionActivity.blockSeat!!.journeyKey = seatActivity.args.journeyKey
                                    val resp = SeatSelectionActivity.blockSeat!!.blockSeatRequest(blockSeatRequest)
                                    if (resp.isSuccessful) {
                                        if (resp.body() != null && !resp.body()?.isEmpty()!!) {
                                            seatActivity.blockMap[seatActivity.currentPassenger.pasKey] = seatUnitLists[items[itemIndex].seatIndex].unitKey!!
                                            val fareText: String = "Seat Fare : " + Utils.fareStringCreation(seatActivity,
                                                seatUnitLists[items[itemIndex].seatIndex].unitFare?.get(position)?.price ?: 0.0)
                                            Toast.makeText(seatActivity, fareText, Toast.LENGTH_SHORT).show()

                                            // selectFreeSeat receives the seat view saved before
                                            // the dialog opened, plus the tagName read at click
                                            // time.
                                            seatActivity.selectFreeSeat(seatUnitLists[items[itemIndex].seatIndex].unitKey!!, selectedSeat, It = seatView, tagName)

                                        } else {  seatActivity.setSeatBottomSheetUI()
                                        }

                                    } else {  seatActivity.setSeatBottomSheetUI()
                                        val gson = GsonBuilder().create()

                                        val message = try {
                                            resp.errorBody()?.string()?.let {
                                                val error = gson.fromJson(it,SeatBlockResult::class.java)
                                                error.errorResult.description
                                            } ?: ""
                                        } catch (pe: Exception) {
                                            "unable to parse error" // exception while parsing
                                        }
                                        Utils.setToast(seatActivity, message)
                                    }
                                }
                            }
                        }

                        // Runs right after launch returns, so the dialog closes while the block
                        // request is still in flight.
                        dialog.dismiss()
                    }

                    // show does not block, so the code after this if runs and shows the bottom bar
                    // before the user answers.
                    dialog.show()
                } else {

                    val context: Context = seatActivity
                    // Outside emergency rows, the fare toast is shown before blocking, so it
                    // appears even if the block fails later. A missing fare entry counts as
                    // zero.
                    val fareText: String =
                        "Seat Fare : " + Utils.fareStringCreation(context,seatUnitLists[items[itemIndex].seatIndex].unitFare?.get(position)?.price ?: 0.0)
                    Toast.makeText(context, fareText, Toast.LENGTH_SHORT).show()

                    // The loader is shown before every path of this branch. The has-seat block
                    // path hides it on an empty body or a failure; the release path and the
                    // no-seat path do not hide it here.
                    seatActivity.binding.loaderSeats.myLoadingLayout.visibility = View.VISIBLE

                    // The release path mirrors the dialog's confirm: the current passenger's own
                    // seat is released with a fare of 0.0.
                    if (seatActivity.selectedSeatList.contains(items[itemIndex].seatIndex)) {
                        if (seatActivity.passengerSeatMap[seatActivity.currentPassenger.pasKey]?.seatIndex == items[itemIndex].seatIndex) {
                            val selectedSeat = seatActivity.PassengerSelectedSeat(
                                items[itemIndex].seatIndex, itemIndex, 0.0, seatActivity.currentPassenger.passengerType
                            )
                            seatActivity.unSelectSeat(seatActivity.currentPassenger.pasKey, seatUnitLists[items[itemIndex].seatIndex].unitKey?:"", selectedSeat)
                        } else {
                            return
                        }
                    } else {

                        // In this path a successful response with an empty body leaves the sheet
                        // unchanged, while the no-seat branch below refreshes the bottom sheet.
                        if (seatActivity.passengerSeatMap.containsKey(seatActivity.currentPassenger.pasKey)) {
                            // On success this path passes the tapped view it straight to
                            // selectFreeSeat, since the launch lambda has a CoroutineScope
                            // receiver and no it of its own.
                            var selectedSeat = seatActivity.PassengerSelectedSeat(items[itemIndex].seatIndex, itemIndex, seatUnitLists[items[itemIndex].seatIndex].unitFare?.get(position)?.price?:0.0, seatActivity.currentPassenger.passengerType,
                            )
                            val blockReq = SeatBlockRequest(seatActivity.args.journeyKey,Utils.getString(seatActivity,"CurrencyCode").toString())
                            val blockSeatRequest = SeatBlockRequestWrapper(
                                blockReq,seatActivity.currentPassenger.pasKey, seatUnitLists[items[itemIndex].seatIndex].unitKey!!, seatActivity.args.navToken)
                            MainScope().launch {
                                if (null != SeatSelectionActivity.blockSeat && seatActivity.snapshotFlightApi?.instantData != "null" && seatActivity.snapshotFlightApi?.instantData != null) {
                                    val congSelectSeatApiRequest = Utils.convertJsonStringToModel(seatActivity.snapshotFlightApi?.instantData?.snapshot!!, CreatebookingRequestModel::class.java)!!
                                    SeatSelectionActivity.blockSeat!!.RequestBody = seatActivity.encryptRequestBody(congSelectSeatApiRequest.toString())
                                }
                                SeatSelectionActivity.blockSeat!!.journeyKey = seatActivity.args.journeyKey
                                val resp = SeatSelectionActivity.blockSeat!!.blockSeatRequest(blockSeatRequest)
                                if (resp.isSuccessful) {
                                    if (resp.body() != null && !resp.body()?.isEmpty()!!) {
                                        seatActivity.blockMap[seatActivity.currentPassenger.pasKey] = seatUnitLists[items[itemIndex].seatIndex].unitKey!!
                                        seatActivity.selectFreeSeat(seatUnitLists[items[itemIndex].seatIndex].unitKey!!, selectedSeat, It = it, tagName)

                                    } else {
                                        seatActivity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                                    }

                                } else {
                                    seatActivity.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
                                    // Error handling matches the dialog path: a Gson parse of
                                    // SeatBlockResult, empty text when there is no error body, and
                                    // the fallback text on any exception.
                                    val gson = GsonBuilder().create()

                                    val message = try {
                                        resp.errorBody()?.string()?.let {
                                            val error = gson.fromJson(it,SeatBlockResult::class.java)
                                            error.errorResult.description
                                        } ?: ""
                                    } catch (pe: Exception) {
                                        "unable to parse error" // exception while parsing
                                    }
                                    Utils.setToast(seatActivity, message)
                                }
                            }

                        } else {

                            // For a passenger without a seat yet, an empty body or a failure
                            // refreshes the bottom sheet. The fare toast has already been shown
                            // above.
                            var selectedSeat = seatActivity.PassengerSelectedSeat(items[itemIndex].seatIndex, itemIndex, seatUnitLists[items[itemIndex].seatIndex].unitFare?.get(position)?.price?:0.0, seatActivity.currentPassenger.passengerType,
                            )
                            val blockReq = SeatBlockRequest(seatActivity.args.journeyKey,Utils.getString(seatActivity,"CurrencyCode").toString())
                            val blockSeatRequest = SeatBlockRequestWrapper(
                                blockReq,seatActivity.currentPassenger.pasKey, seatUnitLists[items[itemIndex].seatIndex].unitKey!!, seatActivity.args.navToken)
                            MainScope().launch {
                                if (null != SeatSelectionActivity.blockSeat && seatActivity.snapshotFlightApi?.instantData != "null" && seatActivity.snapshotFlightApi?.instantData != null) {
                                    val congSelectSeatApiRequest = Utils.convertJsonStringToModel(seatActivity.snapshotFlightApi?.instantData?.snapshot!!, CreatebookingRequestModel::class.java)!!
                                    SeatSelectionActivity.blockSeat!!.RequestBody = seatActivity.encryptRequestBody(congSelectSeatApiRequest.toString())
                                }
                                SeatSelectionActivity.blockSeat!!.journeyKey = seatActivity.args.journeyKey
                                val resp = SeatSelectionActivity.blockSeat!!.blockSeatRequest(blockSeatRequest)
                                if (resp.isSuccessful) {
                                    if (resp.body() != null && !resp.body()?.isEmpty()!!) {
                                        seatActivity.blockMap[seatActivity.currentPassenger.pasKey] = seatUnitLists[items[itemIndex].seatIndex].unitKey!!
                                        seatActivity.selectFreeSeat(seatUnitLists[items[itemIndex].seatIndex].unitKey!!, selectedSeat, It = it, tagName)

                                    } else {  seatActivity.setSeatBottomSheetUI()
                                    }

                                } else {  seatActivity.setSeatBottomSheetUI()
                                    val gson = GsonBuilder().create()

                                    val message = try {
                                        resp.errorBody()?.string()?.let {
                                            val error = gson.fromJson(it,SeatBlockResult::class.java)
                                            error.errorResult.description
                                        } ?: ""
                                    } catch (pe: Exception) {
                                        "unable to parse error" // exception while parsing
                                    }
                                    Utils.setToast(seatActivity, message)
                                }
                            }
                        }
                    }
                }
                // Reached on every tap that passes the checks at the top, including emergency
                // seats whose dialog is still open and taps whose block request has not answered
                // yet.
                seatActivity.binding.bottomFixedBar.visibility = View.VISIBLE
            }
        }
    }
}
