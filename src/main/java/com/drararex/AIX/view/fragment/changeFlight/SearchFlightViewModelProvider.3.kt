/*
 * Resolves SearchFlightViewModel through Koin's getViewModel each time it is invoked, using the
 * stored qualifier, owner supplier and optional parameters.
 */
package com.drararex.AIX.view.fragment.changeFlight

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SearchFlightViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: () -> ViewModelOwner, private val parameters: ParametersDefinition?): () -> ViewModel {
    /**
     * The owner supplier decides whether the instance is scoped to the fragment or shared with the
     * host activity.
     */
    override fun invoke(): ViewModel = fragment.getViewModel(qualifier, owner, SearchFlightViewModel::class, parameters)
}
