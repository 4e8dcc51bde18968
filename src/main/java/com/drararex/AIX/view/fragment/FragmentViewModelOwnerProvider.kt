/*
 * Returns, on each call, a Koin ViewModelOwner for the fragment's host activity; requireActivity
 * throws if the fragment is detached.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentViewModelOwnerProvider(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = parentActivityViewModelOwner(fragment)

    private fun parentActivityViewModelOwner(fragment: Fragment): ViewModelOwner =
        ViewModelOwner.from(fragment.requireActivity())
}
