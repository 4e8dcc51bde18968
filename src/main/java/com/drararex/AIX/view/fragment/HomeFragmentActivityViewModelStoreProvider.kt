/*
 * On each call, hands back the hosting activity's ViewModelStore, so models kept there are shared
 * with the activity and outlive the fragment.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class HomeFragmentActivityViewModelStoreProvider(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val requireActivity: androidx.fragment.app.FragmentActivity = fragment.requireActivity()
        return requireActivity.getViewModelStore()
    }


}
