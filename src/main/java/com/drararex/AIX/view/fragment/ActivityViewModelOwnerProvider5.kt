/*
 * Returns a Koin ViewModelOwner wrapping the fragment's current activity; requireActivity makes
 * the call throw IllegalStateException if the fragment has none.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelOwnerProvider5(private val fragment: Fragment) :
    Lambda<ViewModelOwner>(0), Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
