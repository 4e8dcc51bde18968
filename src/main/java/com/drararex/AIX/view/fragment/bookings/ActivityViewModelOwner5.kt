package com.drararex.AIX.view.fragment.bookings

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

// Shares the view model through the hosting activity
class ActivityViewModelOwner5(private val fragment: Fragment) : Function0<ViewModelOwner> {
    /**
     * Uses the activity store, so the view model outlives this fragment and is shared with sibling
     * fragments; throws when detached.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity(), null)
}
