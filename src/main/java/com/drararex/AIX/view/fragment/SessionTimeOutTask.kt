/*
 * Runnable that passes its stored activity to Utils.sessionTimeOutDialog whenever run is called.
 */
package com.drararex.AIX.view.fragment

import android.app.Activity
import com.drararex.AIX.model.utility.Utils

internal class SessionTimeOutTask(val activity: Activity) : Runnable {

    override fun run() {
        Utils.sessionTimeOutDialog(activity)
    }
}
