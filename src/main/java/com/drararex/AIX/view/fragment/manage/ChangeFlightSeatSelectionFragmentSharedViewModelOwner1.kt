/*
 * Supplies a ViewModelOwner from the host activity, sharing view models across it; fails when the
 * fragment is detached.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ChangeFlightSeatSelectionFragmentSharedViewModelOwner1(fragment : Fragment):()-> 
ViewModelOwner 
{
val fragment : Fragment = fragment
override fun invoke() : ViewModelOwner
{
return ViewModelOwner.from(fragment.requireActivity())
}
}
