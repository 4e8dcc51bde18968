/*
 * Supplies the navigation targets for leaving the passenger-selection screen. Each factory wraps
 * one navigation action id in an ActionOnlyNavDirections, which carries no arguments. A caller
 * passes the result to NavController.navigate, so any data the destination needs must reach it
 * some other way.
 */
package com.drararex.AIX.view.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

/**
 * The private constructor stops instances from being created, so callers reach the factories only
 * through the companion object.
 */
class SelectPassengersFragmentDirections private constructor() {
  companion object {
    /**
     * Each call builds a new argument-free NavDirections. NavController.navigate throws if the
     * current destination has no action with this id.
     */
    fun actionSelectPassengersFragmentToCheckInFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectPassengersFragment_to_checkInFragment)

    fun
        actionSelectPassengersFragmentToCancelBookingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectPassengersFragment_to_cancelBookingFragment)

    fun
        actionSelectPassengersFragmentToUpdateContactDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectPassengersFragment_to_updateContactDetailsFragment)

    fun
        actionSelectPassengersFragmentToManageAddOnFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectPassengersFragment_to_manageAddOnFragment)

    fun
        actionSelectPassengersFragmentToManageSeatViewerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectPassengersFragment_to_manageSeatViewerFragment)

    fun
        actionSelectPassengersFragmentToChangeFlightFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectPassengersFragment_to_changeFlightFragment)

    fun
        actionSelectPassengersFragmentToSelectCancelJourneyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectPassengersFragment_to_selectCancelJourneyFragment)

    fun
        actionSelectPassengersFragmentToSplitBookingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectPassengersFragment_to_splitBookingFragment)

    fun
        actionSelectPassengersFragmentToUndoCheckInDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectPassengersFragment_to_undoCheckInDialog)
  }
}
