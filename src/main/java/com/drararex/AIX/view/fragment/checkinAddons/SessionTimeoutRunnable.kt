/*
 * Runnable that, when run, shows the session time-out dialog from Utils for the activity given at
 * construction.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.app.Activity
import com.drararex.AIX.model.utility.Utils

internal class SessionTimeoutRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        Utils.sessionTimeOutDialog(activity)
    }
}
