/*
 * Click listener that closes the Dialog it was built with on any click.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Dialog
import android.view.View

class ChangeFlightSeatSelectionFragmentCreateViews3Listener1(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }

}
