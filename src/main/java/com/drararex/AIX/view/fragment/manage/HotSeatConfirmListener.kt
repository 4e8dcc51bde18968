package com.drararex.AIX.view.fragment.manage

import android.app.Dialog
import android.view.View

/**
 * Confirm button of the hot seat (emergency row) dialog: closes the dialog and goes on with the
 * selection of the seat the centre listener was tapped for.
 */
internal class HotSeatConfirmListener(
    private val listener: CenterSeatClickListener,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        listener.hotSeatConfirmed = true
        listener.onClick(view)
    }
}
