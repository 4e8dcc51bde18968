/*
 * Gives Koin the fragment's activity as view-model owner, so resolved view models live with that
 * activity; throws if the fragment is detached.
 */
package com.drararex.AIX.view.fragment.addons

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class BookingViewModelOwnerLambda(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment.requireActivity())
}
