/*
 * Supplies a ViewModelOwner built from the fragment's hosting activity, so view models resolved
 * through it follow the activity.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class PaymentOptionFragmentOwner5(private val thisSharedViewModel: Fragment
) : Lambda<ViewModelOwner>(0),
    () -> ViewModelOwner {
    
    override fun invoke(): ViewModelOwner {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        return ViewModelOwner.from(thisSharedViewModel.requireActivity())
    }
}
