/*
 * Click listener that closes the dialog it was built with, whichever view is clicked.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Dialog
import android.view.View

internal class ChangeFlightSeatSelectionFragmentCreateViews2_1(
    private val dialog: Dialog,
) : View.OnClickListener{
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
