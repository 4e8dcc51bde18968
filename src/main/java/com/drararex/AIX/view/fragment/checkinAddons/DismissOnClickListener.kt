package com.drararex.AIX.view.fragment.checkinAddons

import android.content.DialogInterface

/**
 * Dismisses the dialog when its neutral button is clicked.
 */
object DismissOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Positive, negative and list-item clicks are ignored here, so any dismissal for them must
        // come from elsewhere.
        when (which) {
            DialogInterface.BUTTON_NEUTRAL -> dialog.dismiss()
            else -> Unit
        }
    }
}
