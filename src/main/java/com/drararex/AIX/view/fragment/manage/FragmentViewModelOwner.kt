/*
 * Makes the fragment itself the Koin view-model owner, so the view models are private to it.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentViewModelOwner (private val fragment: Fragment): Lambda<ViewModelOwner>(0), Function0<ViewModelOwner>{
    override fun invoke(): ViewModelOwner {
        // View models in this store are cleared when the fragment is destroyed, and sibling
        // fragments do not share them.
        return ViewModelOwner.from(fragment as ViewModelStoreOwner)
    }
}
