/*
 * On each call, returns the hosting activity's default ViewModel factory rather than the
 * fragment's own; requireActivity throws IllegalStateException if the fragment is not attached.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class HomeFragmentActivityViewModelFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val requireActivity: androidx.fragment.app.FragmentActivity = fragment.requireActivity()
        return requireActivity.getDefaultViewModelProviderFactory()
    }


}
