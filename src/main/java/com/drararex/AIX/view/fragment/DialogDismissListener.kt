/*
 * Supplies a click listener that closes the given dialog.
 */
package com.drararex.AIX.view.fragment

import android.app.Dialog
import android.view.View

fun DialogDismissListener(dialog: Dialog) = View.OnClickListener {
    dialog.dismiss()
}
