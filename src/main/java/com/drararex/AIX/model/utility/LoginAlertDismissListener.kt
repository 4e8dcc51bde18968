/*
 * Closes the dialog passed in at construction when the view it listens to is clicked.
 */
package com.drararex.AIX.model.utility

import android.app.Dialog
import android.view.View

//Dismiss for CallLoginAlertDialogue
internal class LoginAlertDismissListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
