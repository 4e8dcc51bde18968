/*
 * Typed navigation actions for the change-flight screen. Each companion factory returns
 * NavDirections with an action id, and two of them also carry an argument Bundle.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

/**
 * The private constructor leaves the companion factories as the only way to get these directions.
 */
class ChangeFlightFragmentDirections private constructor() {
  /**
   * Carries the SME flag and the fare-column slots. getArguments writes them under isSmeFare and
   * fareType, the keys the destination must read.
   */
  private data class ActionChangeFlightFragmentToFlightFareFragment(
    val isSmeFare: Boolean = false,
    val fareType: Array<String>,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_changeFlightFragment_to_flightFareFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isSmeFare", this.isSmeFare)
      result.putStringArray("fareType", this.fareType)
      return result
    }
  }

  /**
   * Carries the calendar start value and the mode string under calenderValue and flightType.
   */
  private data class ActionChangeFlightFragmentToCalendarFaresFragmentCF(
    val calenderValue: String,
    val flightType: String,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_changeFlightFragment_to_calendarFaresFragmentCF

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("calenderValue", this.calenderValue)
      result.putString("flightType", this.flightType)
      return result
    }
  }

  companion object {
    fun actionChangeFlightFragmentToFlightFareFragment(isSmeFare: Boolean = false,
        fareType: Array<String>): NavDirections =
        ActionChangeFlightFragmentToFlightFareFragment(isSmeFare, fareType)

    fun actionChangeFlightFragmentToCalendarFaresFragmentCF(calenderValue: String,
        flightType: String):
        NavDirections = ActionChangeFlightFragmentToCalendarFaresFragmentCF(calenderValue,
        flightType)

    /**
     * Action-only directions, for destinations that take no arguments.
     */
    fun actionChangeFlightFragmentToFareBreakUpFragmentCF(): NavDirections =
        ActionOnlyNavDirections(R.id.action_changeFlightFragment_to_fareBreakUpFragmentCF)

    fun actionChangeFlightFragmentToUpdateContactDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_changeFlightFragment_to_updateContactDetailsFragment)

    fun actionChangeFlightFragmentToFlightDetailsFragmentCF(): NavDirections =
        ActionOnlyNavDirections(R.id.action_changeFlightFragment_to_flightDetailsFragmentCF)

    fun actionChangeFlightFragmentToCrariNPSFeedbackFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_changeFlightFragment_to_crariNPSFeedbackFragment)
  }
}
