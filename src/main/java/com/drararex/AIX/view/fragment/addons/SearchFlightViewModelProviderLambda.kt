/*
 * Deferred factory that fetches a SearchFlightViewModel from Koin through the given fragment, kept
 * in the store of the owner the lambda returns.
 */
package com.drararex.AIX.view.fragment.addons

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class SearchFlightViewModelProviderLambda(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) :
    () -> ViewModel {

    /**
     * The owner lambda is passed on without being called here, so the activity is resolved only at
     * this call; null qualifier and parameters are allowed.
     */
    override fun invoke(): ViewModel = fragment.getViewModel(qualifier, owner = owner, clazz = SearchFlightViewModel::class, parameters = parameters)
}
