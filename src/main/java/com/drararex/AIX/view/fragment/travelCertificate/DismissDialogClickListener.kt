/*
 * Click listener that closes the dialog it was built with, whichever view was clicked.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import android.app.Dialog
import android.view.View

internal class DismissDialogClickListener(private val dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}
