/*
 * Supplies a Koin ViewModelOwner built from the fragment's host activity, so ManageViewModel is
 * shared across the activity.
 */
package com.drararex.AIX.view.fragment.changeFlight

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ManageViewModelOwnerProvider(private val fragment: Fragment): () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
