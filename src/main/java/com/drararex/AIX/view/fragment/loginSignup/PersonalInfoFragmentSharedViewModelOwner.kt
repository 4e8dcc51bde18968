/*
 * Returns the fragment's hosting activity as the view model owner, so fragments in that activity
 * share view models.
 */
package com.drararex.AIX.view.fragment.loginSignup

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal class PersonalInfoFragmentSharedViewModelOwner(
    private val thisSharedViewModel: Fragment
) : Function0<ViewModelOwner> {
    /**
     * requireActivity throws if the fragment is not attached to an activity.
     */
    override operator fun invoke(): ViewModelOwner = ViewModelOwner.from(thisSharedViewModel.requireActivity())
}
