package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplies the hosting activity of [fragment] as the owner of shared view models.
 */
class ActivityViewModelOwner5(private val fragment: Fragment) : Lambda<ViewModelOwner>(0), Function0<ViewModelOwner> {
    /**
     * requireActivity fails for a detached fragment; the returned owner ties the view model's
     * lifetime to the host activity.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
