/*
 * Calls Utils.sessionTimeOutDialog on the held activity when run, so it can be scheduled as a
 * Runnable.
 */
package com.drararex.AIX.view.fragment.farebreakup

import android.app.Activity
import com.drararex.AIX.model.utility.Utils

class SessionTimeOutRunnable(private val activity: Activity) : Runnable  {
    override fun run() {
        Utils.sessionTimeOutDialog(activity)
    }

}
