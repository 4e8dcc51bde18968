/*
 * Resolves SearchFlightViewModel through Koin and keeps it in the store of whatever owner the
 * owner function yields, so the instance outlives this fragment when that owner is the activity.
 */
package com.drararex.AIX.view.fragment.shoppingCart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.DefinitionParameters

internal class SearchFlightViewModelProvider(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val owner: Function0<ViewModelOwner>,
	private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
	override fun invoke(): ViewModel {
		// Koin looks in the owner's store before using the definition the qualifier picks, so
		// repeated calls with one owner return the stored view model and the parameters are used
		// only on first creation.
		return fragment.getViewModel(qualifier, owner = owner, clazz = SearchFlightViewModel::class, parameters = parameters)
	}
}
