/*
 * A Runnable that, when run, shows the session-timeout dialog for the given activity.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Activity
import com.drararex.AIX.model.utility.Utils

internal class SessionTimeoutRunnable(
    private val activity: Activity
) : Runnable {

    override fun run() {
        Utils.sessionTimeOutDialog(activity)
    }
}
