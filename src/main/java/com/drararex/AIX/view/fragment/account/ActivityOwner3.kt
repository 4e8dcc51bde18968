package com.drararex.AIX.view.fragment.account

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Uses the hosting activity as the owner of a shared view model.
 */
class ActivityOwner3(private val fragment: Fragment) : () -> ViewModelOwner {

    /**
     * The owner is read lazily; invoking it before attachment or after detachment throws from
     * requireActivity.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
