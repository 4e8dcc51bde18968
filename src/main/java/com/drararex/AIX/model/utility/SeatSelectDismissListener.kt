/*
 * Dismisses the dialog held in dialog each time the listened view is clicked.
 */
package com.drararex.AIX.model.utility

import android.app.Dialog
import android.view.View

//Dismiss for SeatSelect dialogue
internal class SeatSelectDismissListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
