/*
 * Runnable that shows the session time-out dialog on the activity it was built with, each time it
 * runs.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Activity
import com.drararex.AIX.model.utility.Utils

internal class ChangeFlightSeatViewerFragmentOnCreateView1(private val activity: Activity) : Runnable {
    override fun run() {
        activity.let {
            Utils.sessionTimeOutDialog(it)
        }
    }
}
