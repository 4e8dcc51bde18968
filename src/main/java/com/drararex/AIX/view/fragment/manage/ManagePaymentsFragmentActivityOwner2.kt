/*
 * Returns a view model owner built from the fragment's host activity each time it is invoked, so
 * the view model store belongs to the activity.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ManagePaymentsFragmentActivityOwner2(private val fragment: Fragment) :
        Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment.requireActivity())
    }
}
