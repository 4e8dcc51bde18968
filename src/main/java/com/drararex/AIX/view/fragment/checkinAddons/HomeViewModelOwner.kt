package com.drararex.AIX.view.fragment.checkinAddons

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

// Scopes the view model to the hosting activity so it is shared between fragments.
internal class HomeViewModelOwner(private val fragment: Fragment) :
    Function0<ViewModelOwner> {
    /**
     * Same instance is returned to every fragment of the hosting activity.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
