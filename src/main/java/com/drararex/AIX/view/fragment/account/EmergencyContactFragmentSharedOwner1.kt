/*
 * Supplies the hosting activity as the view model owner, so view models resolved with it outlive
 * the fragment and are shared across that activity.
 */
package com.drararex.AIX.view.fragment.account

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

internal class EmergencyContactFragmentSharedOwner1(private val fragment: Fragment) : Lambda<ViewModelOwner>(0), Function0<ViewModelOwner> {
	override operator fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity() as ViewModelStoreOwner)
}
