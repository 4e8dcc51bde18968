/*
 * Dismisses the dialog when either the positive or the negative button is pressed; any other
 * button index is ignored.
 */
package com.drararex.AIX.view.activity

import android.content.DialogInterface

object CheckinStatusDialogClickListener: DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> dialog.dismiss()
            DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
        }
    }
}
