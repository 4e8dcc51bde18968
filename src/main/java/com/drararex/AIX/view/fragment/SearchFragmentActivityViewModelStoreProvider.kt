/*
 * Gives back the host activity's ViewModelStore, so view models kept in it live with the activity,
 * not with the fragment.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class SearchFragmentActivityViewModelStoreProvider(private val fragment: Fragment) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // This throws IllegalStateException if no activity is attached yet.
        return fragment.requireActivity().viewModelStore
    }
}
