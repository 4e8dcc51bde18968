/*
 * Supplies, on demand, a Koin view-model owner tied to the fragment's host activity.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwnerFirst (private val fragment: Fragment) : Function0<ViewModelOwner> {
    /**
     * requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(
        fragment.requireActivity()
    )
}
