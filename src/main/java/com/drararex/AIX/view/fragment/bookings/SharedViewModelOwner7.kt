/*
 * Yields the host activity as the view model owner, which shares instances among that activity's
 * fragments.
 */
package com.drararex.AIX.view.fragment.bookings

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class SharedViewModelOwner7(private val fragment: Fragment): Function0<ViewModelOwner> {
    override operator fun invoke() : ViewModelOwner {
        // Fails with IllegalStateException before attachment or after detachment.
        val activity = fragment.requireActivity()
        return ViewModelOwner.Companion.from(activity)
    }
}
