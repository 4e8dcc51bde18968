package com.drararex.AIX.view.fragment.shoppingCart

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

// Scopes the shared view model to the host activity.
internal class ActivityViewModelOwnerProvider3(private val fragment: Fragment) :
    Function0<ViewModelOwner> {

    /**
     * requireActivity throws if the fragment is not attached, so call this only after attachment.
     */
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment.requireActivity())
    }
}
