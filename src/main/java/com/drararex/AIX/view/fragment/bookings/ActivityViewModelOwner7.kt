package com.drararex.AIX.view.fragment.bookings

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

// Shares the view model through the hosting activity
class ActivityViewModelOwner7(private val fragment: Fragment) : Function0<ViewModelOwner> {
    /**
     * Activity-scoped owner; calling invoke before attach or after detach throws
     * IllegalStateException from requireActivity.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity(), null)
}
