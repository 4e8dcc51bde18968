/*
 * Dismisses the dialog given at construction whenever any view is clicked.
 */
package com.drararex.AIX.view.activity

import android.app.Dialog
import android.view.View

class DialogDismissClickListener(val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
