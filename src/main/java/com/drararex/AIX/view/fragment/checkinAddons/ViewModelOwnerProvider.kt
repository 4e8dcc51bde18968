package com.drararex.AIX.view.fragment.checkinAddons

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Uses the host activity as owner so the view model is shared between fragments.
 */
class ViewModelOwnerProvider(
    private val fragment: Fragment
) : () -> ViewModelOwner {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so call only
     * while it is attached.
     */
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(
            fragment.requireActivity()
        )
}
