/*
 * Builds the navigation action from the guest list to the guest details screen. The factory wraps
 * pasIndex, which defaults to -1, in a private NavDirections whose getArguments puts it under
 * "pasIndex", the key AddGuestDetailsFragmentArgs reads.
 */
package com.drararex.AIX.view.fragment.account

import android.os.Bundle
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class AddGuestListFragmentDirections private constructor() {
    private data class ActionAddGuestListFragmentToAddGuestDetailsFragment(
        val pasIndex: Int = -1
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_addGuestListFragment_to_addGuestDetailsFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putInt("pasIndex", this.pasIndex)
                return result
            }
    }

    companion object {
        fun actionAddGuestListFragmentToAddGuestDetailsFragment(pasIndex: Int = -1): NavDirections
                = ActionAddGuestListFragmentToAddGuestDetailsFragment(pasIndex)
    }
}
