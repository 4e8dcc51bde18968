/*
 * Runnable that shows the session-timeout dialog on the given activity.
 */
package com.drararex.AIX.view.fragment

import android.app.Activity

import com.drararex.AIX.model.utility.Utils

internal class SessionTimeOutRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        Utils.sessionTimeOutDialog(activity)
    }
}
