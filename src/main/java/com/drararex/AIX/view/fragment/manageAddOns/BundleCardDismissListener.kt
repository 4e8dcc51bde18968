/*
 * Dismisses a dialog when its neutral button is clicked and ignores other clicks.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.content.DialogInterface

internal object BundleCardDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // -3 is DialogInterface.BUTTON_NEUTRAL.
        if (i == -3) {
            dialogInterface.dismiss()
        }
    }
}
