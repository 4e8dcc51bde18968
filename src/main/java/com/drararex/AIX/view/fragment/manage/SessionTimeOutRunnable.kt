/*
 * Runnable that, when run, shows the session time-out dialog for the activity it was built with.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Activity

import com.drararex.AIX.model.utility.Utils

private class SessionTimeOutRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        Utils.sessionTimeOutDialog(activity)
    }
}
