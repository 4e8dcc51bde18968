package com.drararex.AIX.view.fragment

import android.app.Activity
import com.drararex.AIX.model.utility.Utils

/**
 * Shows the session timeout dialog on the given activity.
 * **/
internal class ChangeFlightFareSummarySessionTimeOutRunnable(
    private val activity: Activity,
) : Runnable {

    /**
     * Holds the activity strongly, so a pending post keeps it alive until this runs or is removed.
     */
    override fun run() {
        Utils.sessionTimeOutDialog(activity)
    }
}
