/*
 * Click listener that dismisses the dialog it was built with, whatever view is clicked.
 */
package com.drararex.AIX.view.fragment

import android.app.Dialog
import android.view.View

internal class DismissDialogListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
