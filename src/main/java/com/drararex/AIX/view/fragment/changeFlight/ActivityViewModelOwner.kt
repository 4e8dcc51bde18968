/*
 * Supplies Koin with the fragment's host activity as view model owner; invoking before the
 * fragment attaches throws IllegalStateException.
 */
package com.drararex.AIX.view.fragment.changeFlight

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwner : () -> ViewModelOwner {

    private val fragment: Fragment

    internal constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment.requireActivity())
}
