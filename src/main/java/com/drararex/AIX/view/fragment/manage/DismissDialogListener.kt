/*
 * Click listener that dismisses the dialog it was built with, whatever view was clicked.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Dialog
import android.view.View

class DismissDialogListener(private val dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
