/*
 * Supplies the single navigation action from the undo check-in dialog to passenger selection, as
 * argument-free ActionOnlyNavDirections built from a resource id.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class UndoCheckInDialogDirections private constructor() {
  companion object {
    fun actionUndoCheckInDialogToSelectPassengerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_undoCheckInDialog_to_selectPassengerFragment)
  }
}
