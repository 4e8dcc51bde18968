/*
 * Makes the fragment's host activity the Koin view-model owner, so the manage view model is
 * activity-scoped.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ManageViewModelOwnerProvider(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {

    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment.requireActivity())
}
