/*
 * Dismisses the dialog only when its neutral button is clicked; other buttons do nothing here.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.content.DialogInterface

internal object BundleMainNavigatorListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            dialog.dismiss()
        }
    }
}
