package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Same activity-scoped owner; requireActivity throws when the fragment has no activity.
 */
internal class ActivityViewModelOwnerProvider2(private val fragment: Fragment) : () -> ViewModelOwner {
    // The hosting activity owns the view model, so fragments of that activity share it.
    override fun invoke() = ViewModelOwner.from(fragment.requireActivity())
}
