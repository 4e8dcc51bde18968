/*
 * Produces an activity-scoped Koin view-model owner for the given fragment whenever it is invoked.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwner4(private val fragment: Fragment) : Lambda<ViewModelOwner>(0), Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // The owner reflects the activity at call time, and requireActivity throws
        // IllegalStateException before attachment or after detachment.
        return ViewModelOwner.from(fragment.requireActivity() as ViewModelStoreOwner)
    }
}
