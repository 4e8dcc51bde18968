/*
 * Resolves AddOnsViewModel through Koin and keeps it in the ViewModelStore of whichever owner the
 * owner function returns, so the instance lives as long as that owner and is shared by all of its
 * users.
 */
package com.drararex.AIX.view.fragment.shoppingCart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.DefinitionParameters

internal class AddOnsViewModelProvider(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val owner: Function0<ViewModelOwner>,
	private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
	override fun invoke(): ViewModel {
		// Koin checks the owner's store first and builds the view model from its definition only
		// when none is stored, so calls with the same owner get the same instance.
		return fragment.getViewModel(qualifier, owner = owner, clazz = AddOnsViewModel::class, parameters = parameters)
	}
}
