/*
 * Makes the fragment's activity the owner of view models Koin resolves.
 */
package com.drararex.AIX.view.fragment.farebreakup

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwnerProvider4(private val fragment: Fragment) : () -> ViewModelOwner {
    /**
     * Calling before attachment throws instead of returning null.
     */
    override fun invoke() = ViewModelOwner.from(fragment.requireActivity())
}
