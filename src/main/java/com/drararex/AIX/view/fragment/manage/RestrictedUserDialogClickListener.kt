/*
 * Dialog click listener that closes the dialog when its negative or positive button is pressed.
 */
package com.drararex.AIX.view.fragment.manage

import android.content.DialogInterface

internal object RestrictedUserDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any other button value, such as the neutral button, falls through with no action.
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog.dismiss()
            }

            DialogInterface.BUTTON_POSITIVE -> {
                dialog.dismiss()
            }
        }
    }
}
