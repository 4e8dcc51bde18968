/*
 * Wraps the hosting activity as a Koin ViewModelOwner, so view models resolved with it live in the
 * activity's store and are shared across its fragments.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class HomeFragmentViewModelOwner1(private val fragment: Fragment) :
    Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // Throws IllegalStateException if the fragment is detached.
        val requireActivity: androidx.fragment.app.FragmentActivity = fragment.requireActivity()
        return ViewModelOwner.from(
            requireActivity as ViewModelStoreOwner
        )
    }


}
