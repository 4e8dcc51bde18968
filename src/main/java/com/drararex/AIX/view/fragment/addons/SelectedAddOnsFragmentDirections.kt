/*
 * Builds the NavDirections for the two navigation actions out of the selected add-ons screen. One
 * action carries three string arrays, a segment index and a points string to the ancillary screen
 * in a Bundle; the other carries only an action id to the remove-meal dialog. The private
 * constructor leaves the companion functions as the only way in.
 */
package com.drararex.AIX.view.fragment.addons

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class SelectedAddOnsFragmentDirections private constructor() {
    private data class ActionSelectedAddOnsFragmentToAddOnsAncillaryFragment(
        val passKeys: Array<String>,
        val pfname: Array<String>,
        val plname: Array<String>,
        val segmentIndex: Int = 0,
        val loyaltyPoints: String = "0.0"
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_selectedAddOnsFragment_to_addOnsAncillaryFragment

        /**
         * Builds a fresh Bundle on each call and writes every field, defaults included, so an
         * omitted segmentIndex arrives as 0 and loyaltyPoints as "0.0".
         */
        override fun getArguments(): Bundle {
            val arguments = Bundle()
            arguments.putStringArray("passKeys", passKeys)
            arguments.putStringArray("pfname", pfname)
            arguments.putStringArray("plname", plname)
            arguments.putInt("segmentIndex", segmentIndex)
            arguments.putString("loyaltyPoints", loyaltyPoints)
            return arguments
        }
    }

    companion object {
        fun actionSelectedAddOnsFragmentToAddOnsAncillaryFragment(
            passKeys: Array<String>,
            pfname: Array<String>,
            plname: Array<String>,
            segmentIndex: Int = 0,
            loyaltyPoints: String = "0.0"
        ): NavDirections =
            ActionSelectedAddOnsFragmentToAddOnsAncillaryFragment(passKeys, pfname, plname, segmentIndex, loyaltyPoints)
        /**
         * Takes no arguments, so the dialog receives only the action id.
         */
        fun actionSelectedAddOnsFragmentToRemoveMealDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_selectedAddOnsFragment_to_removeMealDialog)
    }
}
