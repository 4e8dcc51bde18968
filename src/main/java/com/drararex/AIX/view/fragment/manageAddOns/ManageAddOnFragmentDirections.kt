/*
 * Builds the navigation actions leading away from the manage-add-on screen. Four destinations need
 * no argument and return an ActionOnlyNavDirections holding only an action id. The other two wrap
 * one string in a private NavDirections data class. That class reports the action id and packs the
 * string into a new Bundle whenever its arguments are requested.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

/**
 * The private constructor means the class is never instantiated, so callers use only the
 * companion's factory functions.
 */
public class ManageAddOnFragmentDirections private constructor() {

    public companion object {

        public fun actionManageAddOnFragmentToManageAddOnsAncillaryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_manageAddOnFragment_to_manageAddOnsAncillaryFragment)

        public fun actionManageAddOnFragmentToManageSelectedAddOnFragment(selectedPassKey: String):
            NavDirections = ActionManageAddOnFragmentToManageSelectedAddOnFragment(selectedPassKey)

        public fun actionManageAddOnFragmentToSelectPassengerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_manageAddOnFragment_to_selectPassengerFragment)

        /**
         * Calling this without an argument still passes a value: screenType becomes the empty
         * string.
         */
        public fun actionManageAddOnFragmentToManagePaymentsFragment(screenType: String = ""):
            NavDirections = ActionManageAddOnFragmentToManagePaymentsFragment(screenType)

        public fun actionManageAddOnFragmentToBookingStatusDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_manageAddOnFragment_to_bookingStatusDialog)

        public fun actionManageaddOnFragmentToManageLoungeWebviewFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_manageaddOnFragment_to_manageLoungeWebviewFragment)
    }

    /**
     * Being a data class, two instances with the same selectedPassKey are equal and hash alike.
     */
    private data class ActionManageAddOnFragmentToManageSelectedAddOnFragment(
        public val selectedPassKey: String,
    ) : NavDirections {
        public override fun getActionId(): Int = R.id.action_manageAddOnFragment_to_manageSelectedAddOnFragment

        /**
         * Builds a fresh Bundle on every call, so changes a caller makes to one result never reach
         * the next.
         */
        public override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("selectedPassKey", this.selectedPassKey)
                return result
            }
    }

    private data class ActionManageAddOnFragmentToManagePaymentsFragment(
        public val screenType: String = "",
    ) : NavDirections {
        public override fun getActionId(): Int = R.id.action_manageAddOnFragment_to_managePaymentsFragment

        /**
         * screenType is always written, even when it is the empty default, so the Bundle never
         * lacks this key.
         */
        public override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("screenType", this.screenType)
                return result
            }
    }
}
