/*
 * Stateless dialog listener shared as a single object: it dismisses the dialog when the neutral
 * button is pressed and ignores every other button.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.content.DialogInterface

object DismissNeutralButtonListener: DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            dialog.dismiss()
        }
    }
}
