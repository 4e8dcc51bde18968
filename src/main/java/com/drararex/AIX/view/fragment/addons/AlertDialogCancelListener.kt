/*
 * Dialog button handler that only dismisses the dialog, if one was passed.
 */
package com.drararex.AIX.view.fragment.addons

import android.content.DialogInterface

internal object AlertDialogCancelListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
