/*
 * Hands the held activity to Utils.sessionTimeOutDialog each time the runnable is run.
 */
package com.drararex.AIX.view.fragment

import android.app.Activity
import com.drararex.AIX.model.utility.Utils

internal class CheckInFareSummaryFragmentSessionTimeOutRunnable(
  private val activity: Activity
) : Runnable {
  override fun run() {
    Utils.sessionTimeOutDialog(activity)
  }
}
