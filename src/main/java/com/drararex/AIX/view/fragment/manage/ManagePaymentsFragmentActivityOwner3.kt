/*
 * Returns a view model owner taken from the fragment's activity, so view models resolved with it
 * outlive the fragment and are shared at activity level.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ManagePaymentsFragmentActivityOwner3(private val fragment: Fragment) :
        Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment.requireActivity())
    }
}
