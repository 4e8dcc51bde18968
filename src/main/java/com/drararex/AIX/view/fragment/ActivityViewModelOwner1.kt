package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplies the hosting activity of [fragment] as the owner of shared view models.
 */
class ActivityViewModelOwner1(private val fragment: Fragment) : Lambda<ViewModelOwner>(0), Function0<ViewModelOwner> {
    /**
     * requireActivity throws if the fragment is not attached, so this must be invoked only while
     * the fragment has a host activity.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
