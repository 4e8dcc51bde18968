/*
 * A deferred getter for SearchFlightViewModel: on invoke, Koin looks the model up in the store
 * from the owner function and builds it from its definition only on a miss.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class HomeFragmentSearchFlightViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<DefinitionParameters>?
) : Function0<SearchFlightViewModel> {
    /**
     * Calling this before the owner's store is reachable fails, since the owner function runs
     * right here.
     */
    override fun invoke(): SearchFlightViewModel {
        return fragment.getViewModel(
            this.qualifier,
            owner = this.owner,
            clazz = SearchFlightViewModel::class,
            parameters = this.parameters
        )
    }


}
