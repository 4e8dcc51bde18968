/*
 * Stateless shared dialog listener that dismisses its dialog on any button press.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.content.DialogInterface

object DismissDialogOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
