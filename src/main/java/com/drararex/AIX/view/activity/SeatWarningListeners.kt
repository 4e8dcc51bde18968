package com.drararex.AIX.view.activity

import android.app.Dialog
import android.view.View

/**
 * "Select a different seat" on the emergency-row warning: only closes the warning, so the guest
 * can tap another seat.
 */
class SelectDifferentSeatListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

/**
 * "Confirm" on the emergency-row warning: closes the warning and goes on with the tapped seat as
 * a seat outside those rows would (fare shown, seat unselected or blocked for the guest).
 */
class ConfirmSeatListener(private val outer: SeatClickListener, private val dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        outer.selectSeat()
    }
}
