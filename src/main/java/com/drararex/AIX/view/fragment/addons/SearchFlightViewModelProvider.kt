/*
 * Defers a Koin lookup of SearchFlightViewModel until invoke runs, so a fragment can hold it as a
 * () -> SearchFlightViewModel.
 */
package com.drararex.AIX.view.fragment.addons

import androidx.fragment.app.Fragment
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
) : Function0<SearchFlightViewModel> {

    override fun invoke(): SearchFlightViewModel {
        // Owner is a lambda read at call time, so the ViewModelStore, and thus which instance is
        // reused, is decided here.
        return fragment.getViewModel(qualifier, owner = owner, clazz = SearchFlightViewModel::class, parameters = parameters)
    }
}
