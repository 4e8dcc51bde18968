/*
 * Supplies a ViewModelOwner built from the fragment itself, scoping view models to that fragment
 * alone.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ChangeFlightSeatSelectionFragmentViewModelOwner1(fragment : Fragment):()->
ViewModelOwner 
{
val fragment : Fragment = fragment
override fun invoke() : ViewModelOwner
{
return ViewModelOwner.from(fragment)
}
}
