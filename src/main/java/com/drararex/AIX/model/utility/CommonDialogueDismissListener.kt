package com.drararex.AIX.model.utility

import android.app.Dialog
import android.view.View

//Cancel For Common Dialogue Dismiss Listener
internal class CommonDialogueDismissListener(private val dialog: Dialog) : View.OnClickListener {
    /**
     * Closes the dialog on any click; the view passed in is not used, so one instance can serve
     * several buttons.
     */
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
