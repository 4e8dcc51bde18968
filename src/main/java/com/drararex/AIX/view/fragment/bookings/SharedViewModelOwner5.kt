/*
 * Directs Koin to the host activity's view model store, so instances outlive individual fragments.
 */
package com.drararex.AIX.view.fragment.bookings

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class SharedViewModelOwner5(private val fragment: Fragment): Function0<ViewModelOwner> {
    override operator fun invoke() : ViewModelOwner {
        // requireActivity throws when the fragment is detached.
        val activity = fragment.requireActivity()
        return ViewModelOwner.Companion.from(activity)
    }
}
