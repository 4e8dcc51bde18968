/*
 * Wraps the session timeout dialog in a Runnable so it can be scheduled. The activity is held
 * until run.
 */
package com.drararex.AIX.view.fragment

import android.app.Activity
import com.drararex.AIX.model.utility.Utils

internal class SessionTimeOutRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        Utils.sessionTimeOutDialog(activity)
    }
}
