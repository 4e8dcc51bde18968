/*
 * Looks up a LoginSignupViewModel through Koin for the given fragment whenever invoked. It is a
 * zero-argument function so the lookup can be left until first use.
 */
package com.drararex.AIX.view.fragment.account

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.LoginSignupViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class EmergencyContactFragmentLoginSignupViewModel(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: () -> ViewModelOwner, private val parameters: (() -> DefinitionParameters)?) : Lambda<LoginSignupViewModel>(0), Function0<LoginSignupViewModel> {
	/**
	 * The owner function sets which store keeps, and so shares, the instance.
	 */
	override operator fun invoke(): LoginSignupViewModel = fragment.getViewModel(qualifier, owner = owner, clazz = LoginSignupViewModel::class, parameters = parameters)
}
