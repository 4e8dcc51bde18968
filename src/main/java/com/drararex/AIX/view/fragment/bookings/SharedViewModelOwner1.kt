/*
 * Scopes view model lookups to the fragment's host activity, so its fragments share one instance.
 */
package com.drararex.AIX.view.fragment.bookings

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class SharedViewModelOwner1(private val fragment: Fragment): Function0<ViewModelOwner> {
    override operator fun invoke() : ViewModelOwner {
        // Throws IllegalStateException if the fragment is not attached.
        val activity = fragment.requireActivity()
        return ViewModelOwner.Companion.from(activity)
    }
}
