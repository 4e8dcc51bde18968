package com.drararex.AIX.view.fragment.account

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Uses the hosting activity as the owner of a shared view model.
 */
class ActivityOwner2(private val fragment: Fragment) : () -> ViewModelOwner {

    /**
     * Scoping to the activity lets fragments of one activity share the same view model instance;
     * calling this while detached throws.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
