/*
 * Navigation helper with one argument-free action that leads from this meal description
 * destination to the add-ons tempting meals destination.
 */
package com.drararex.AIX.view.fragment.addons

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drararex.AIX.R

class TemptingMealsDescFragmentDirections private constructor() {
  companion object {
    fun actionTemptingMealsDescFragmentToAddOnsTemptingMealsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_temptingMealsDescFragment_to_addOnsTemptingMealsFragment)
  }
}
