/*
 * Returns a view model owner built from the fragment's host activity, so view models resolved
 * through it are scoped to that activity.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ManagePaymentsFragmentActivityOwner1(private val fragment: Fragment) :
        Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // runs.
        return ViewModelOwner.from(fragment.requireActivity())
    }
}
