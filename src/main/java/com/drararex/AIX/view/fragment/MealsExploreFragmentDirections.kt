/*
 * Provides the navigation action from the meals explore screen to the meals dialog, with no
 * arguments passed.
 */
package com.drararex.AIX.view.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class MealsExploreFragmentDirections private constructor() {
    companion object {
        fun actionMealsExploreFragmentToMealsDialogFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_mealsExploreFragment_to_mealsDialogFragment)
    }
}
