package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplies the hosting activity of [fragment] as the owner of shared view models.
 */
class ActivityViewModelOwner2(private val fragment: Fragment) : Lambda<ViewModelOwner>(0), Function0<ViewModelOwner> {
    /**
     * requireActivity throws when the fragment is detached; invoke only between attach and detach
     * so the activity owner exists.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
