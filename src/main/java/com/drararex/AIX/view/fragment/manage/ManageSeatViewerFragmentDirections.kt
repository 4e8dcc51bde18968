/*
 * Builds the NavDirections for each navigation leaving the seat viewer screen. Actions without
 * arguments come back as ActionOnlyNavDirections built from the action id alone. Actions with
 * arguments come back as private data classes that pack their fields into a Bundle under fixed
 * keys, which the navigation component delivers to the destination.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

/**
 * The private constructor keeps this class from being created, so the companion factories are the
 * only entry point.
 */
class ManageSeatViewerFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal arguments compare equal.
   */
  private data class ActionManageInSeatViewerFragmentToManageSeatSelectionFragment(
    val journeyKey: String,
    val segIndex: Int = 0,
    val pasIndex: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_manageInSeatViewerFragment_to_manageSeatSelectionFragment

    /**
     * A new Bundle is built on every call, and the defaults are written too, so the destination
     * always finds segIndex and pasIndex, which are 0 when the caller passed none.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("journeyKey", this.journeyKey)
      result.putInt("segIndex", this.segIndex)
      result.putInt("pasIndex", this.pasIndex)
      return result
    }
  }

  private data class ActionManageSeatViewerFragmentToManagePaymentsFragment(
    val screenType: String = ""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_manageSeatViewerFragment_to_managePaymentsFragment

    /**
     * The default screenType is still put into the Bundle, so the key is never missing.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("screenType", this.screenType)
      return result
    }
  }

  companion object {
    fun actionManageSeatViewerFragmentToSelectPassengersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_manageSeatViewerFragment_to_selectPassengersFragment)

    fun actionManageInSeatViewerFragmentToManageSeatSelectionFragment(
      journeyKey: String,
      segIndex: Int = 0,
      pasIndex: Int = 0
    ): NavDirections = ActionManageInSeatViewerFragmentToManageSeatSelectionFragment(journeyKey,
        segIndex, pasIndex)

    fun actionManageSeatViewerFragmentToBookingStatusDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_manageSeatViewerFragment_to_bookingStatusDialog)

    fun actionManageSeatViewerFragmentToManagePaymentsFragment(screenType: String = ""):
        NavDirections = ActionManageSeatViewerFragmentToManagePaymentsFragment(screenType)
  }
}
