package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Activity-scoped owner; throws if invoked while the fragment is not attached.
 */
internal class ActivityViewModelOwnerProvider3(private val fragment: Fragment) : () -> ViewModelOwner {
    // The hosting activity owns the view model, so fragments of that activity share it.
    override fun invoke() = ViewModelOwner.from(fragment.requireActivity())
}
