/*
 * Supplies the fragment's hosting activity as the view model owner; requireActivity throws if the
 * fragment is detached.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityOwnerProvider(
    private val fragment: Fragment,
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
