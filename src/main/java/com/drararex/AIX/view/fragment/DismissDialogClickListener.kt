/*
 * A click listener that dismisses the given dialog whenever its view is clicked.
 */
package com.drararex.AIX.view.fragment

import android.app.Dialog
import android.view.View

internal class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
