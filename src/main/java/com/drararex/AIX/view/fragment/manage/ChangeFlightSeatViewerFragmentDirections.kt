/*
 * Builds the NavDirections values a NavController follows for each of the five actions leaving the
 * changeFlightSeatViewerFragment destination. The outer constructor and the data classes are
 * private, so the companion's factory functions are the only way to get these objects. Three
 * actions carry arguments in private data classes that copy their fields into a Bundle under fixed
 * keys. The other two use ActionOnlyNavDirections and pass only an action id with no arguments.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class ChangeFlightSeatViewerFragmentDirections private constructor() {
  /**
   * journeyKey has no default, so callers must always supply it, while segIndex and pasIndex fall
   * back to 0 when omitted.
   */
  private data class ActionChangeFlightSeatViewerFragmentToChangeFlightSeatSelectionFragment(
    public val journeyKey: String,
    public val segIndex: Int = 0,
    public val pasIndex: Int = 0,
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_changeFlightSeatViewerFragment_to_changeFlightSeatSelectionFragment

    /**
     * A new Bundle is built on each call, so for journeyKey "J1" and segIndex 2 the result holds
     * journeyKey="J1", segIndex=2 and pasIndex=0.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("journeyKey", this.journeyKey)
        result.putInt("segIndex", this.segIndex)
        result.putInt("pasIndex", this.pasIndex)
        return result
      }
  }

  /**
   * screenType defaults to "", so the Bundle entry is present even when the caller passes nothing.
   */
  private data class ActionChangeFlightSeatViewerFragmentToManagePaymentsFragment(
    public val screenType: String = "",
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_changeFlightSeatViewerFragment_to_managePaymentsFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("screenType", this.screenType)
        return result
      }
  }

  /**
   * Same shape as the payments action; only the action id differs.
   */
  private data class ActionChangeFlightSeatViewerFragmentToChangeSeatFareBreakUpFragment(
    public val screenType: String = "",
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_changeFlightSeatViewerFragment_to_changeSeatFareBreakUpFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("screenType", this.screenType)
        return result
      }
  }

  public companion object {
    public fun actionChangeFlightSeatViewerFragmentToChangeFlightSeatSelectionFragment(
      journeyKey: String,
      segIndex: Int = 0,
      pasIndex: Int = 0,
    ): NavDirections =
        ActionChangeFlightSeatViewerFragmentToChangeFlightSeatSelectionFragment(journeyKey,
        segIndex, pasIndex)

    public fun actionChangeFlightSeatViewerFragmentToManagePaymentsFragment(screenType: String = ""):
        NavDirections = ActionChangeFlightSeatViewerFragmentToManagePaymentsFragment(screenType)

    /**
     * No arguments are attached, so the target screen gets an empty argument Bundle.
     */
    public fun actionChangeFlightSeatViewerFragmentToSelectPassengersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_changeFlightSeatViewerFragment_to_selectPassengersFragment)

    public fun actionChangeFlightSeatViewerFragmentToBookingStatusDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_changeFlightSeatViewerFragment_to_bookingStatusDialog)

    public fun actionChangeFlightSeatViewerFragmentToChangeSeatFareBreakUpFragment(screenType:
        String = ""): NavDirections =
        ActionChangeFlightSeatViewerFragmentToChangeSeatFareBreakUpFragment(screenType)
  }
}
