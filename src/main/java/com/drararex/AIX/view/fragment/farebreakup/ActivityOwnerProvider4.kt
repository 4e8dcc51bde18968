package com.drararex.AIX.view.fragment.farebreakup

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

// Shares view models through the host activity's store.
internal class ActivityOwnerProvider4 constructor(private val fragment: Fragment) :
    Function0<ViewModelOwner> {
    /**
     * Throws IllegalStateException if the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(this.fragment.requireActivity())
}
