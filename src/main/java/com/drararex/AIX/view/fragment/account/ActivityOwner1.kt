package com.drararex.AIX.view.fragment.account

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Uses the hosting activity as the owner of a shared view model.
 */
class ActivityOwner1(private val fragment: Fragment) : () -> ViewModelOwner {

    /**
     * requireActivity throws if the fragment is detached, so this must only run while the fragment
     * is attached to its activity.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
