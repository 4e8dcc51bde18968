package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the activity's store, so view models from it outlive this fragment and are shared with
 * other fragments of the same activity.
 */
class `SearchFragment$$special$$inlined$activityViewModels$1`(private val fragment: Fragment) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // requireActivity throws IllegalStateException if the fragment is not attached, so invoke
        // only after onAttach.
        val viewModelStore = fragment.requireActivity().viewModelStore
        return viewModelStore
    }
}
