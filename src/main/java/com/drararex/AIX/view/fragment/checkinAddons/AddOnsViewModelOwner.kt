package com.drararex.AIX.view.fragment.checkinAddons

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

// Scopes the view model to the hosting activity so it is shared between fragments.
internal class AddOnsViewModelOwner(private val fragment: Fragment) :
    Function0<ViewModelOwner> {
    /**
     * Sharing via the activity keeps add-on selections alive across fragment replacement.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
