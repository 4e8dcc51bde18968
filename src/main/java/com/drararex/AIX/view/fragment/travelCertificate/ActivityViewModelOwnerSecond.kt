/*
 * Hands Koin the host activity as view-model owner, so view models are activity-scoped.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwnerSecond (private val fragment: Fragment) : Function0<ViewModelOwner> {
    /**
     * Throws when the fragment has no activity.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(
        fragment.requireActivity()
    )
}
