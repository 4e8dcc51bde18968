/*
 * Supplies Koin with the fragment's host activity as the view-model owner, so the check-in view
 * model is scoped to that activity.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class CheckInViewModelOwner(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke only after attachment.
        return ViewModelOwner.from(fragment.requireActivity() as ViewModelStoreOwner)
    }
}
