/*
 * Returns the host activity as ViewModel owner, so view models resolve activity-scoped; throws
 * when detached.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerProvider1(private val fragment: Fragment) : Function0<ViewModelOwner>{
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
