/*
 * Returns an owner backed by the host activity, making resolved view models activity-wide rather
 * than fragment-local.
 */
package com.drararex.AIX.view.fragment.bookings

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class SharedViewModelOwner3(private val fragment: Fragment): Function0<ViewModelOwner> {
    override operator fun invoke() : ViewModelOwner {
        // Only valid while the fragment is attached.
        val activity = fragment.requireActivity()
        return ViewModelOwner.Companion.from(activity)
    }
}
