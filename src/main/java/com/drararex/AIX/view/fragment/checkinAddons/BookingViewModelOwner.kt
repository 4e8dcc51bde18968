package com.drararex.AIX.view.fragment.checkinAddons

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

// Scopes the view model to the hosting activity so it is shared between fragments.
internal class BookingViewModelOwner(private val fragment: Fragment) :
    Function0<ViewModelOwner> {
    /**
     * requireActivity() throws if the fragment is not attached, so this must only be invoked after
     * attachment.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
