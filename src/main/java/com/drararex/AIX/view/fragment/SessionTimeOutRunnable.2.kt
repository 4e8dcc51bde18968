package com.drararex.AIX.view.fragment

import android.app.Activity
import com.drararex.AIX.model.utility.Utils

/**Runnable to show the session time out dialog*/
internal class SessionTimeOutRunnable(private val activity: Activity) : Runnable {
    /**
     * Needs a live activity when run, since it shows a dialog on it.
     */
    override fun run() {
        Utils.sessionTimeOutDialog(
            activity)
    }
}
