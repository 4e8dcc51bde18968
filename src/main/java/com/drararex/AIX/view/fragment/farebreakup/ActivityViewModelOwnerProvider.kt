/*
 * Supplies the host activity as the Koin view model owner.
 */
package com.drararex.AIX.view.fragment.farebreakup

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwnerProvider(private val fragment: Fragment) : () -> ViewModelOwner {
    /**
     * Throws if the fragment is not attached yet.
     */
    override fun invoke() = ViewModelOwner.from(fragment.requireActivity())
}
