/*
 * Dismisses the given dialog whenever the view it listens to is clicked.
 */
package com.drararex.AIX.view.activity

import android.app.Dialog
import android.view.View

internal class DialogDismissListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
