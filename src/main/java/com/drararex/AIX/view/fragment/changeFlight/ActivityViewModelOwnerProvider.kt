/*
 * Supplies a Koin ViewModelOwner built from the fragment's host activity, so view models resolved
 * with it are scoped to that activity.
 */
package com.drararex.AIX.view.fragment.changeFlight

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwnerProvider(private val fragment: Fragment): () -> ViewModelOwner {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached when the owner
     * is requested.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
