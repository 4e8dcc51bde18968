/*
 * Returns the fragment's argument bundle, throwing IllegalStateException naming the fragment when
 * none were set.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class CheckInFareSummaryFragmentNavArgs(
  private val fragment: Fragment
) : () -> Bundle {
  override fun invoke(): Bundle =
    fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
