/*
 * Produces a Koin ViewModelOwner from the fragment's host activity, which is read each time invoke
 * runs, not cached.
 */
package com.drararex.AIX.view.fragment.addons

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

// Shared view models are scoped to the host activity.
class ActivityViewModelOwner5(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // requireActivity throws IllegalStateException before attachment or after detachment, so
        // timing of invoke matters here.
        val storeOwner: ViewModelStoreOwner = fragment.requireActivity()
        return ViewModelOwner.from(storeOwner)
    }
}
