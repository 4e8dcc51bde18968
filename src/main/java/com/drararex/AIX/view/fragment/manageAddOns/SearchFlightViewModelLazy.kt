/*
 * Fetches the SearchFlightViewModel through Koin for the given fragment each time this function
 * object is invoked.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import androidx.fragment.app.Fragment

import com.drararex.AIX.viewModel.SearchFlightViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SearchFlightViewModelLazy(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val owner: () -> ViewModelOwner,
        private val parameters: (() -> DefinitionParameters)?
) : () -> SearchFlightViewModel {
    override fun invoke(): SearchFlightViewModel {
        // The owner supplier chooses which ViewModelStore keeps the instance, so an activity owner
        // lets several fragments share one; the parameters are applied only when Koin has to
        // create it.
        return fragment.getViewModel(qualifier, owner = owner, clazz = SearchFlightViewModel::class, parameters = parameters)
    }
}
