/*
 * Returns a Koin view model owner for the fragment's host activity; requireActivity throws if the
 * fragment is not attached when this is invoked.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwner2(private val thisSharedViewModel: Fragment) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(thisSharedViewModel.requireActivity())
    }
}
