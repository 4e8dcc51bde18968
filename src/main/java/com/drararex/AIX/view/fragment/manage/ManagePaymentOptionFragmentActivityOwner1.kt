/*
 * Lazily supplies the fragment's host activity as the Koin view-model owner, so view models
 * resolve at activity scope.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ManagePaymentOptionFragmentActivityOwner1(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {
    override operator fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
