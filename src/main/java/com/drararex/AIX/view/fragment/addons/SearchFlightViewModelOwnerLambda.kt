/*
 * Hands Koin the fragment's activity as view-model owner, scoping view models to that activity;
 * requireActivity throws when the fragment is detached.
 */
package com.drararex.AIX.view.fragment.addons

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class SearchFlightViewModelOwnerLambda(private val fragment: Fragment) :
    () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment.requireActivity())
}
