/*
 * Returns a ViewModelOwner around the activity hosting the fragment, so Koin shares the view
 * models at activity scope.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class SearchFragmentViewModelOwner9(private val fragment: Fragment) : Lambda<ViewModelOwner>(0),
    Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // This throws IllegalStateException when invoked before the fragment has an activity.
        return ViewModelOwner.from(
            fragment.requireActivity()
        )
    }
}
