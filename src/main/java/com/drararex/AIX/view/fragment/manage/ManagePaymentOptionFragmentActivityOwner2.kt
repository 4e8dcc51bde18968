/*
 * Wraps the fragment's host activity as a Koin view-model owner.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ManagePaymentOptionFragmentActivityOwner2(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {
    /**
     * requireActivity throws when the fragment is detached, so invoke only while attached.
     */
    override operator fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment.requireActivity())
}
