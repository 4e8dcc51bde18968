package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplies the hosting activity of [fragment] as the owner of shared view models.
 */
class ActivityViewModelOwner3(private val fragment: Fragment) : Lambda<ViewModelOwner>(0), Function0<ViewModelOwner> {
    /**
     * Throws if the fragment is not attached. Using the activity as owner lets sibling fragments
     * share one view model instance.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
