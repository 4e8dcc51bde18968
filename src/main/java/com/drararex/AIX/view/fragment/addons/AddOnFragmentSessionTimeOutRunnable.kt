/*
 * Wraps the session time-out dialog as a Runnable so it can be scheduled against the given
 * activity.
 */
package com.drararex.AIX.view.fragment.addons

import android.app.Activity
import com.drararex.AIX.model.utility.Utils

internal class AddOnFragmentSessionTimeOutRunnable(
  private val activity: Activity,
) : Runnable {
  override fun run() {
    Utils.sessionTimeOutDialog(activity)
  }
}
