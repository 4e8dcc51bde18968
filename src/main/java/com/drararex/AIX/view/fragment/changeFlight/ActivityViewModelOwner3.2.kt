/*
 * Lazily yields the hosting activity as a ViewModelOwner, so resolved view models outlive this
 * fragment.
 */
package com.drararex.AIX.view.fragment.changeFlight

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwner3(fragment: Fragment) : () -> ViewModelOwner {

    private val fragment = fragment

    /**
     * Call only after the fragment is attached, or requireActivity throws.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
