/*
 * Closes the dialog given to the constructor whenever its view is clicked.
 */
package com.drararex.AIX.model.utility

import android.app.Dialog
import android.view.View

//Dismiss for redirection dialogue
internal class RedirectionDismissListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
