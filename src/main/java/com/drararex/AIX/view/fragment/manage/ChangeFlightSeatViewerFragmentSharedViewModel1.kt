/*
 * Returns the hosting activity as the Koin ViewModel owner; requireActivity throws if the fragment
 * is detached when invoked.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ChangeFlightSeatViewerFragmentSharedViewModel1(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke() = ViewModelOwner.from(fragment.requireActivity())
}
