/*
 * Shows the session timeout dialog for the stored activity whenever run is called.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Activity
import com.drararex.AIX.model.utility.Utils

internal class ManagePaymentsFragmentSessionTimeout(private val activity: Activity) :
        Runnable {
    override fun run() {
        Utils.sessionTimeOutDialog(activity)
    }
}
