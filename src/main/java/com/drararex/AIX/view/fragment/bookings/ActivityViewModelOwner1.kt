package com.drararex.AIX.view.fragment.bookings

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

// Shares the view model through the hosting activity
class ActivityViewModelOwner1(private val fragment: Fragment) :
    Function0<ViewModelOwner> {
    /**
     * Must not be called before the fragment is attached, because requireActivity throws
     * IllegalStateException when there is no host activity.
     */
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment.requireActivity(), null)
    }
}
