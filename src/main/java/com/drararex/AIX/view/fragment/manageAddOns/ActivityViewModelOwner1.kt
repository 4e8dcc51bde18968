/*
 * Hands Koin the fragment's host activity as view-model owner; invoking before the fragment is
 * attached makes requireActivity throw.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwner1(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment.requireActivity())
    }
}
