/*
 * Makes the fragment's activity the owner, so view models resolved through it are shared across
 * fragments.
 */
package com.drararex.AIX.view.fragment.bookings

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class SharedViewModelOwner9(private val fragment: Fragment): Function0<ViewModelOwner> {
    override operator fun invoke() : ViewModelOwner {
        // Call only while attached, or requireActivity throws.
        val activity = fragment.requireActivity()
        return ViewModelOwner.Companion.from(activity)
    }
}
