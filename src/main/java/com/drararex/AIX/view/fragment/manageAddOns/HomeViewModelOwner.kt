/*
 * Provides the attached activity as Koin's view model owner for activity-scoped view models.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal class HomeViewModelOwner(private val fragment: Fragment) : () -> ViewModelOwner {
    override operator fun invoke(): ViewModelOwner {
        // requireActivity throws IllegalStateException if the fragment is detached at call time.
        return ViewModelOwner.from(fragment.requireActivity())
    }
}
