package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplies the hosting activity of [fragment] as the owner of shared view models.
 */
class ActivityViewModelOwner4(private val fragment: Fragment) : Lambda<ViewModelOwner>(0), Function0<ViewModelOwner> {
    /**
     * Invoke only while attached, because requireActivity throws otherwise. The owner is the
     * activity, not the fragment itself.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
