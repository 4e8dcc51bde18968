/*
 * Supplies the fragment's host activity as Koin's view model owner, so SearchFlightViewModel is
 * shared across that activity's fragments.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class SearchFlightViewModelOwner(
        private val fragment: Fragment
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment.requireActivity())
    }
}
