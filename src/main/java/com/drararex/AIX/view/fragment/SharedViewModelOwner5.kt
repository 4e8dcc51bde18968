/*
 * Returns the host activity as ViewModel owner so fragments share instances; throws if the
 * fragment is unattached.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class SharedViewModelOwner5(val fragment: Fragment) : () -> ViewModelOwner{
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment.requireActivity())
    }
}
