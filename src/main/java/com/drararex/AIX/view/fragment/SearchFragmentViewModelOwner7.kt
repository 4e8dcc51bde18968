/*
 * Supplies a Koin ViewModelOwner for the host activity, so any view model obtained with it
 * outlives this fragment's own store.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class SearchFragmentViewModelOwner7(private val fragment: Fragment) : Lambda<ViewModelOwner>(0),
    Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // The fragment must be attached, or requireActivity throws IllegalStateException.
        return ViewModelOwner.from(
            fragment.requireActivity()
        )
    }
}
