/*
 * Click listener that forwards every click to the fragment's showAlert, whichever view was
 * clicked.
 */
package com.drararex.AIX.view.fragment

import android.view.View

internal class CheckInFareSummaryFragmentShowAlertClickListener(
    private val fragment: CheckInFareSummaryFragment
) : View.OnClickListener {
  override fun onClick(view: View) {
    fragment.showAlert()
  }
}
