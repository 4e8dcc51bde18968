/*
 * Supplies the fragment's activity as Koin view-model owner, scoping view models to that activity;
 * requireActivity throws when the fragment is detached.
 */
package com.drararex.AIX.view.fragment.addons

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class CheckInViewModelOwnerLambda(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment.requireActivity())
}
