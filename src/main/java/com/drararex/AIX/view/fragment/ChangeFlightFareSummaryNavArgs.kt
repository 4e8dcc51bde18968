/*
 * Returns the fragment's arguments bundle for navigation arguments. It throws
 * IllegalStateException when the fragment has no arguments.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

public class ChangeFlightFareSummaryNavArgs(
    private val fragment: Fragment,
) : Function0<Bundle> {
  public override operator fun invoke(): Bundle = fragment.arguments ?:
      throw IllegalStateException("Fragment $fragment has null arguments")
}
