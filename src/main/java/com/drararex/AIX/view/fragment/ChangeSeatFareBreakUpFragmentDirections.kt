/*
 * Exposes one NavDirections factory for a navigation action id from resources; the private
 * constructor leaves the companion as the only way to use it.
 */
package com.drararex.AIX.view.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class ChangeSeatFareBreakUpFragmentDirections private constructor() {
    companion object {
        fun actionChangeSeatFareBreakUpFragmentToGuestTermsAndConditionFragment2(): NavDirections = ActionOnlyNavDirections(R.id.action_changeSeatFareBreakUpFragment_to_guestTermsAndConditionFragment2)
    }
}
