/*
 * Looks up a HomeViewModel through Koin for the given fragment on each invoke. It is wrapped as a
 * zero-argument function so the lookup can wait until the value is first needed.
 */
package com.drararex.AIX.view.fragment.account

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.HomeViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class EmergencyContactFragmentHomeViewModel(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: () -> ViewModelOwner, private val parameters: (() -> DefinitionParameters)?) : Lambda<HomeViewModel>(0), Function0<HomeViewModel> {
	/**
	 * Qualifier and parameters are forwarded unchanged to getViewModel.
	 */
	override operator fun invoke(): HomeViewModel = fragment.getViewModel(qualifier, owner = owner, clazz = HomeViewModel::class, parameters = parameters)
}
