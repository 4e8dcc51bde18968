/*
 * Wraps the fragment's hosting activity as a Koin ViewModelOwner, so view models resolved with it
 * are held in the activity's store.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class HomeFragmentViewModelOwner6(private val fragment: Fragment) :
    Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // Throws IllegalStateException when called before attach or after detach.
        val requireActivity: androidx.fragment.app.FragmentActivity = fragment.requireActivity()
        return ViewModelOwner.from(
            requireActivity as ViewModelStoreOwner
        )
    }


}
