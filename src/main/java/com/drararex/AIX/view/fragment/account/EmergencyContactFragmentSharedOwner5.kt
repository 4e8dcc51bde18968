/*
 * Hands back the hosting activity as the view model owner; requireActivity throws if the fragment
 * is detached at the moment of invoking.
 */
package com.drararex.AIX.view.fragment.account

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

internal class EmergencyContactFragmentSharedOwner5(private val fragment: Fragment) : Lambda<ViewModelOwner>(0), Function0<ViewModelOwner> {
	override operator fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity() as ViewModelStoreOwner)
}
