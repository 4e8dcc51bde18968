/*
 * Supplies the single argument-free navigation action from offer detail to home, through a
 * companion factory on an uninstantiable class.
 */
package com.drararex.AIX.view.fragment.offers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.drararex.AIX.R

class OfferDetailFragmentDirections private constructor() {
    companion object {
        fun actionOfferDetailFragmentToHomeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_offerDetailFragment_to_homeFragment)
    }
}
