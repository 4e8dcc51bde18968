package com.drararex.AIX.view.fragment.bookings

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

// Shares the view model through the hosting activity
class ActivityViewModelOwner3(private val fragment: Fragment) : Function0<ViewModelOwner> {
    /**
     * Scoped to the activity, so every fragment of that activity gets the same view model; throws
     * if the fragment is detached.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity(), null)
}
