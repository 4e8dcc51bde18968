package com.drararex.AIX.view.fragment.checkinAddons

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

// Scopes the view model to the hosting activity so it is shared between fragments.
internal class CheckInViewModelOwner(private val fragment: Fragment) :
    Function0<ViewModelOwner> {
    /**
     * Throws IllegalStateException when called before attach or after detach.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
