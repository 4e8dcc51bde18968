package com.drararex.AIX.view.fragment.manage

import android.app.Dialog
import android.view.View

/**
 * Simple OnClickListener that dismisses a dialog when clicked.
 */
internal class GuestSeatDialogDismissListener(private val dialog: Dialog) : View.OnClickListener {
    /**
     * The clicked view is ignored, so any click closes the dialog.
     */
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
