/*
 * Click listener that closes the given dialog whatever view was clicked.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Dialog
import android.view.View

internal class ManagePaymentOptionFragmentDismissListener(
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) = dialog.dismiss()
}
