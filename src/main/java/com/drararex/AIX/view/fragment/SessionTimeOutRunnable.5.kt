/*
 * Lets the session time-out dialog be scheduled as a Runnable bound to one activity.
 */
package com.drararex.AIX.view.fragment

import android.app.Activity
import com.drararex.AIX.model.utility.Utils

private class SessionTimeOutRunnable(
  private val activity: Activity
) : Runnable {
  public override fun run() {
    Utils.sessionTimeOutDialog(activity)
  }
}
