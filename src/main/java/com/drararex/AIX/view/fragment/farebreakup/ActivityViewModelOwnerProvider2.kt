/*
 * Hands Koin the fragment's activity as view model owner, so state is activity-wide.
 */
package com.drararex.AIX.view.fragment.farebreakup

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwnerProvider2(private val fragment: Fragment) : () -> ViewModelOwner {
    /**
     * Must run only after the fragment is attached.
     */
    override fun invoke() = ViewModelOwner.from(fragment.requireActivity())
}
