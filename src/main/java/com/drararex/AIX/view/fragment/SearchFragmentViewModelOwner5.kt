/*
 * Creates a ViewModelOwner from the fragment's activity, so Koin places view models in that
 * activity's store, not the fragment's.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class SearchFragmentViewModelOwner5(private val fragment: Fragment) : Lambda<ViewModelOwner>(0),
    Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // requireActivity fails with IllegalStateException if there is no host activity.
        return ViewModelOwner.from(
            fragment.requireActivity()
        )
    }
}
