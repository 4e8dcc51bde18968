/*
 * Returns the hosting activity as the view model owner, so view models resolved with it are shared
 * by that activity's fragments.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ViewModelOwner

class SharedActivityOwnerProvider(
    private val fragment: Fragment,
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
