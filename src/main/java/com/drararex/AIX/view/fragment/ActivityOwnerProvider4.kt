package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Supplies the hosting activity as the owner of a shared view model.
 */
class ActivityOwnerProvider4(private val fragment: Fragment) : Function0<ViewModelOwner> {
    /**
     * Keying on the activity lets sibling fragments get the same instance; throws when detached.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
