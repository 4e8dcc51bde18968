/*
 * Shows the session time-out dialog for the given activity when the runnable is run.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.app.Activity
import com.drararex.AIX.model.utility.Utils

class SessionTimeOutRunnable(private val activity: Activity): Runnable {
    override fun run() {
        Utils.sessionTimeOutDialog(activity)
    }
}
