/*
 * Runnable that, when run, shows the session time-out dialog from Utils on the given activity.
 */
package com.drararex.AIX.view.fragment

import android.app.Activity
import com.drararex.AIX.model.utility.Utils

class SessionTimeOutRunnable(val activity: Activity) : Runnable {
    override fun run() {
        Utils.sessionTimeOutDialog(activity)
    }

}
