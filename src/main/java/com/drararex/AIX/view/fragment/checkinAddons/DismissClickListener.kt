/*
 * Stateless, shared button listener that dismisses its dialog and ignores a null one.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
