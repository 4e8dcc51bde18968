/*
 * Resolves SearchFlightViewModel through Koin on demand, placing it in the store of the owner that
 * the supplied lambda returns.
 */
package com.drararex.AIX.view.fragment.farebreakup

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
) : () -> SearchFlightViewModel {
    /**
     * An activity owner lets every fragment of that activity share one instance, while parameters
     * reach the definition only on first creation.
     */
    override fun invoke() = fragment.getViewModel<SearchFlightViewModel>(
        qualifier, owner = owner, clazz = SearchFlightViewModel::class,
        parameters = parameters
    )
}
