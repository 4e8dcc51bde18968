/*
 * Click handler for a login alert that runs the activity's back navigation and then dismisses the
 * dialog.
 */
package com.drararex.AIX.view.fragment

import android.app.Activity
import android.app.Dialog
import android.view.View

class LoginAlertBackClickListener(val activity: Activity, val dialog: Dialog) :
    View.OnClickListener {

    override fun onClick(view: View) {

        activity.onBackPressed()
        dialog.dismiss()
    }

}
