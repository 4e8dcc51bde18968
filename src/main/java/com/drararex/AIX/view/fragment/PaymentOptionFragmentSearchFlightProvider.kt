/*
 * Produces a SearchFlightViewModel on demand: invoking this zero-argument function asks Koin for
 * the view model held by the fragment's chosen ViewModelOwner.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class PaymentOptionFragmentSearchFlightProvider(private val thisSharedViewModel: Fragment, 
    private val qualifier: Qualifier?, 
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Lambda<SearchFlightViewModel>(0),
    () -> SearchFlightViewModel {
    
    override fun invoke(): SearchFlightViewModel {
        // The owner function runs only when invoke is called, so callers that share an
        // activity-based owner get the same view model.
        return thisSharedViewModel.getViewModel(qualifier, owner = owner, clazz = SearchFlightViewModel::class, parameters = parameters)
    }
}
