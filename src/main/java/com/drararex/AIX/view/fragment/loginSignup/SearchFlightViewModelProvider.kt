/*
 * Resolves SearchFlightViewModel for a fragment through Koin, and the injected owner function
 * decides whether it is fragment- or activity-scoped.
 */
package com.drararex.AIX.view.fragment.loginSignup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.drararex.AIX.viewModel.SearchFlightViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SearchFlightViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<ViewModel> {
    /**
     * Koin returns the instance already in the owner's store, or creates one there.
     */
    override operator fun invoke(): ViewModel {
        return fragment.getViewModel(qualifier, owner = owner, clazz = SearchFlightViewModel::class, parameters = parameters)
    }
}
