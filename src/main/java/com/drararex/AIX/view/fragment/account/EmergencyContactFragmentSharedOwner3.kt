/*
 * Returns the hosting activity as view model owner when invoked, so resolved view models live in
 * the activity's store and are shared across it.
 */
package com.drararex.AIX.view.fragment.account

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner

internal class EmergencyContactFragmentSharedOwner3(private val fragment: Fragment) : Lambda<ViewModelOwner>(0), Function0<ViewModelOwner> {
	override operator fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity() as ViewModelStoreOwner)
}
