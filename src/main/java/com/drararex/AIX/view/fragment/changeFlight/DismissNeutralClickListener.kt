/*
 * Dismisses a dialog only when its neutral button is clicked; clicks on other buttons are ignored.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.content.DialogInterface

object DismissNeutralClickListener : DialogInterface.OnClickListener {
    override
    fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEUTRAL -> dialog.dismiss()
        }
    }
}
