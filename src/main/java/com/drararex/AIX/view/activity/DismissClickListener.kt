/*
 * Closes the held dialog whenever a view using this listener is clicked.
 */
package com.drararex.AIX.view.activity

import android.app.Dialog
import android.view.View

internal class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
