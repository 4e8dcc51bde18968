/*
 * Supplies a SearchFlightViewModel to a fragment through Koin. The owner lambda picks the
 * ViewModelStore, so an activity owner gives every fragment of that activity one shared instance.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class SearchFlightViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val contextParameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * Arguments go by position as qualifier, owner, class, parameters. The class is fixed here,
     * while the qualifier and parameters come from the caller.
     */
    override fun invoke(): ViewModel =
        fragment.getViewModel(qualifier, owner, SearchFlightViewModel::class, contextParameters)
}
