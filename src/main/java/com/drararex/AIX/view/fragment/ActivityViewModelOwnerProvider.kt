package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Makes the hosting activity the view model owner; requireActivity throws if the fragment is
 * detached.
 */
internal class ActivityViewModelOwnerProvider(private val fragment: Fragment) : () -> ViewModelOwner {
    // The hosting activity owns the view model, so fragments of that activity share it.
    override fun invoke() = ViewModelOwner.from(fragment.requireActivity())
}
