/*
 * Builds the navigation action from GuestFragment to the guest details form. The companion's
 * factory wraps pasIndex in a NavDirections carrying the action id and an argument bundle.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.drararex.AIX.R

/**
 * Navigation from GuestFragment (nav_booking): opens the details form of the guest at pasIndex.
 */
class GuestFragmentDirections private constructor() {
    /**
     * A data class, so two actions are equal exactly when their pasIndex matches.
     */
    private data class ActionGuestFragmentToGuestDetailsFormFragment(val pasIndex: Int) : NavDirections {
        override fun getActionId(): Int = R.id.action_guestFragment_to_GuestDetailsFormFragment

        /**
         * The key "pasIndex" must match the argument name the form reads.
         */
        override fun getArguments(): Bundle = Bundle().apply { putInt("pasIndex", pasIndex) }
    }

    companion object {
        fun actionGuestFragmentToGuestDetailsFormFragment(pasIndex: Int): NavDirections =
            ActionGuestFragmentToGuestDetailsFormFragment(pasIndex)
    }
}
