/*
 * Asks the check-in view model to block a seat, then updates the seat icon, the selection list,
 * the passenger-to-seat map and the fare total held by the fragment. The constructor takes the
 * tapped seat image, shared Ref holders for the last selected image id and tag, the lists used to
 * find the seat's designator, the request, and the seat to record. blockSeat must run in a
 * coroutine; each outcome hides the seat loader if the view still exists.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View
import android.widget.ImageView
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AbstractItem
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlin.jvm.internal.Ref

/** Blocks the chosen seat and, once confirmed, records it as the current passenger's seat. */
internal class ChangeFlightSeatSelectionFragmentSeatBlock(private val fragment : ChangeFlightSeatSelectionFragment,
private val labelImgA : ImageView,
private val edgeId : Ref.ObjectRef<Int?>,
private val tagName : Ref.ObjectRef<String?>,
private val seatUnitLists : List<*>,
private val items : List<*>,
private val item : Int,
private val 
seatBlockRequestWrapper : SeatBlockRequestWrapper,
private
val passengerSeat : ChangeFlightSeatSelectionFragment.PassengerSelectedSeat)
{
suspend fun blockSeat()
{
val result = fragment.checkInViewModel.blockSeatForPassengerAsync(
    seatBlockRequestWrapper)
if (result.status == Status.SUCCESS)
{
// Skips the icon reload only when this image was the last selected one and its seat's designator
// is already chosen, as when tapping 12A again after it was blocked.
if (edgeId.element != labelImgA.id || !fragment.selectedSeatList.contains((seatUnitLists[(items[item]
as AbstractItem).seatIndex] as SeatUnits).designator))
{
if (labelImgA.tag.toString().equals("VIP Seats", ignoreCase = true))
{
    labelImgA.load(AAIAppHelper.cmsBaseUrl + 
    fragment.selectedSeatDetails.businessClassSelectedIconHrz)
}
else
{
    labelImgA.load(AAIAppHelper.cmsBaseUrl + 
    fragment.seatIconList["Selected"] .toString())
}
}
edgeId.element = labelImgA.id
tagName.element = labelImgA.tag.toString()
// Removal must happen before the map entry is overwritten; with [12A, 14C] and the passenger
// moving from 12A to 15B, the list becomes [14C, 15B].
fragment.selectedSeatList.remove(fragment.passengerSeatMap[fragment.currentPassenger
.pasKey]?.designator)
fragment.selectedSeatList.add(passengerSeat.designator)
fragment.passengerSeatMap[fragment.currentPassenger.pasKey] = this@ChangeFlightSeatSelectionFragmentSeatBlock.passengerSeat
fragment.guestAdapter.notifyDataSetChanged()
fragment.checkInViewModel.updateModifiedGuestSeat(seatBlockRequestWrapper,
    this@ChangeFlightSeatSelectionFragmentSeatBlock.passengerSeat.position)
// The total is the sum of the passengers' seats; a seat with no price counts as zero. The view may
// be gone by the time the answer arrives.
if (fragment.view == null) return
fragment.binding.textTotalFare.text = Utils.fareStringCreation(fragment
    .requireContext(), fragment.passengerSeatMap.values.sumOf { it.price ?: 0.0 })
fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
}
else if (result.code != 401 && result.code != null)
{
if (result.code == 401 || result.code == null)
{
fragment.activity?.let { Utils.sessionTimeOutDialog(it) }
}
fragment.activity?.let { Utils.showSnackbar(it, "Seat Not Blocked") }
if (fragment.view == null) return
fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
}
else if (result.code == 401 || result.code == null)
{
// A 401 or missing code shows the session timeout dialog, only while the fragment still has an
// activity.
fragment.activity?.let { Utils.sessionTimeOutDialog(it) }
if (fragment.view == null) return
fragment.binding.loaderSeats.myLoadingLayout.visibility = View.GONE
}
}
}
