/*
 * Dismisses the dialog it was built with whenever the view is clicked.
 */
package com.drararex.AIX.view.fragment

import android.app.Dialog
import android.view.View

class CloseClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
