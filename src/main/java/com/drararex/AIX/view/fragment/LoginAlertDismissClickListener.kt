/*
 * Click handler that only dismisses the given dialog, leaving the activity untouched.
 */
package com.drararex.AIX.view.fragment

import android.app.Dialog
import android.view.View

class LoginAlertDismissClickListener(val dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }

}
