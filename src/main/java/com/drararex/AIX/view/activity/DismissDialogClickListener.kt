/*
 * A click listener that closes the given dialog whenever its view is tapped.
 */
package com.drararex.AIX.view.activity

import android.app.Dialog
import android.view.View

class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
