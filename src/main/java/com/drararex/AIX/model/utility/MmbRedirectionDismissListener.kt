/*
 * Dismisses the held dialog each time the view it is attached to is clicked.
 */
package com.drararex.AIX.model.utility

import android.app.Dialog
import android.view.View

//Dismiss for Mmb redirection dialogue
internal class MmbRedirectionDismissListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
