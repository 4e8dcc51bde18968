/*
 * Resolves the view-model owner lazily from the fragment's activity, which must be attached when
 * invoked.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal class SearchFlightOwner(private val fragment: Fragment) :
        Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
