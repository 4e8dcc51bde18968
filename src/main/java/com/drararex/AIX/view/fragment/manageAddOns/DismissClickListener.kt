/*
 * Stateless shared listener that closes the dialog whichever button is clicked.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
