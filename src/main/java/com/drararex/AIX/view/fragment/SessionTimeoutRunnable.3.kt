/*
 * A Runnable whose run shows the session-timeout dialog on the activity given at construction.
 */
package com.drararex.AIX.view.fragment

import android.app.Activity

import com.drararex.AIX.model.utility.Utils

internal class SessionTimeoutRunnable(private val activity: Activity) :
    Runnable {
    override fun run() {
        Utils.sessionTimeOutDialog(activity)

    }

}
