/*
 * A Runnable that passes the activity captured at construction to Utils.sessionTimeOutDialog on
 * each run, keeping that activity referenced meanwhile.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.app.Activity

import com.drararex.AIX.model.utility.Utils

class SessionTimeoutRunnable : Runnable {

    private val activity: Activity

    internal constructor(activity: Activity) {
        this.activity = activity
    }

    override fun run() {
        Utils.sessionTimeOutDialog(activity)
    }
}
