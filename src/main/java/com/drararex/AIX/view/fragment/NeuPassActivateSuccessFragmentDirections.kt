/*
 * Wraps one navigation action id,
 * action_neuPassActivateSuccessFragment_to_selectPassengerFragment, in an argument-free
 * NavDirections, and the private constructor leaves the companion factory as the only entry point.
 */
package com.drararex.AIX.view.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.drararex.AIX.R

@Suppress("unused")
class NeuPassActivateSuccessFragmentDirections private constructor()
{
    companion object
    {
        fun actionNeuPassActivateSuccessFragmentToSelectPassengerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_neuPassActivateSuccessFragment_to_selectPassengerFragment)
    }
}
