/*
 * Runnable that shows the session time-out dialog over the held activity each time it runs.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.app.Activity
import com.drararex.AIX.model.utility.Utils

/**
 * session time out runnable
 */
internal class SessionTimeOutRunnable(private val mActivity: Activity) : Runnable {
    override fun run() {
        Utils.sessionTimeOutDialog(mActivity)
    }
}
