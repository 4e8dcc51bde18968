/*
 * Builds an activity-level Koin view-model owner for the fragment on demand.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ManagePaymentOptionFragmentActivityOwner3(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {
    /**
     * Evaluated only when called, so a detached fragment fails here, not at construction.
     */
    override operator fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment.requireActivity())
}
