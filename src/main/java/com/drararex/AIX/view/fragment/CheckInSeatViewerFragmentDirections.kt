/*
 * Builds the NavDirections for the three navigation actions that leave the check-in seat viewer
 * screen. Callers go through the companion factories. The two actions that carry arguments are
 * private data classes that pack their fields into a Bundle under fixed keys. The confirmation
 * action carries no arguments and uses ActionOnlyNavDirections.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

/**
 * The private constructor stops anyone creating an instance, so only the companion object's
 * factories are reachable.
 */
class CheckInSeatViewerFragmentDirections private constructor() {
  private data class ActionCheckInSeatViewerFragmentToCheckInSeatSelectionFragment(
    public val journeyKey: String,
    public val segIndex: Int = 0,
    public val pasIndex: Int = 0
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_checkInSeatViewerFragment_to_checkInSeatSelectionFragment

    /**
     * These keys must match the argument names the destination reads; when only journeyKey is
     * supplied, segIndex and pasIndex are still written, both as 0.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("journeyKey", this.journeyKey)
        result.putInt("segIndex", this.segIndex)
        result.putInt("pasIndex", this.pasIndex)
        return result
      }
  }

  private data class ActionCheckInSeatViewerFragmentToCheckInPaymentsFragment(
    public val ScreenType: String = ""
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_checkInSeatViewerFragment_to_checkInPaymentsFragment

    /**
     * The key is always written, and it holds the default whenever no ScreenType is passed.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("ScreenType", this.ScreenType)
        return result
      }
  }

  public companion object {
    public fun actionCheckInSeatViewerFragmentToCheckInSeatSelectionFragment(
      journeyKey: String,
      segIndex: Int = 0,
      pasIndex: Int = 0
    ): NavDirections = ActionCheckInSeatViewerFragmentToCheckInSeatSelectionFragment(journeyKey,
        segIndex, pasIndex)

    public fun actionCheckInSeatViewerFragmentToCheckInConfirmationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checkInSeatViewerFragment_to_checkInConfirmationFragment)

    public fun actionCheckInSeatViewerFragmentToCheckInPaymentsFragment(ScreenType: String = ""):
        NavDirections = ActionCheckInSeatViewerFragmentToCheckInPaymentsFragment(ScreenType)
  }
}
