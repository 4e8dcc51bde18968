/*
 * Resolves the flight-search view model through Koin each time it is invoked. It forwards the
 * qualifier, owner function and parameters to the fragment's view-model lookup.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class SearchFlightViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: ParametersDefinition?
) : Function0<SearchFlightViewModel> {

    /**
     * The owner function picks the store that holds the instance. An activity owner gives all
     * fragments there one shared view model.
     */
    override fun invoke(): SearchFlightViewModel =
        fragment.getViewModel(
            qualifier,
            owner,
            SearchFlightViewModel::class,
            parameters
        )
}
