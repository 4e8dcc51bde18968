/*
 * Dismisses its dialog on a click; the clicked view may be null and is unused.
 */
package com.drararex.AIX.model.utility

import android.app.Dialog
import android.view.View

//Cancel For CallLoginAlertDialogue
internal class LoginAlertCancelListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
