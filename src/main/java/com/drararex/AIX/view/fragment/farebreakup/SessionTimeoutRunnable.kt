/*
 * Shows the session timeout dialog over the given activity whenever this runnable runs.
 */
package com.drararex.AIX.view.fragment.farebreakup

import android.app.Activity
import com.drararex.AIX.model.utility.Utils

internal class SessionTimeoutRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        Utils.sessionTimeOutDialog(activity)
    }
}
