/*
 * Supplies the host activity as view model owner for Koin lookups.
 */
package com.drararex.AIX.view.fragment.farebreakup

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwnerProvider3(private val fragment: Fragment) : () -> ViewModelOwner {
    /**
     * requireActivity throws while the fragment is detached.
     */
    override fun invoke() = ViewModelOwner.from(fragment.requireActivity())
}
