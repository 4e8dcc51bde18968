/*
 * Wraps the session-timeout dialog in a Runnable so it can be posted for the given activity.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Activity
import com.drararex.AIX.model.utility.Utils

    class SessionTimeoutRunnable(private val activity: Activity) : Runnable {
        override fun run() {
            Utils.sessionTimeOutDialog(activity)
        }
    }
