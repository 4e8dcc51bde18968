/*
 * Wraps the fragment's host activity in a Koin ViewModelOwner, so view models requested with it
 * are stored in the activity's ViewModelStore.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class SearchFragmentViewModelOwner1(private val fragment: Fragment) : Lambda<ViewModelOwner>(0),
    Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // requireActivity throws IllegalStateException before the fragment is attached.
        return ViewModelOwner.from(
            fragment.requireActivity()
        )
    }
}
