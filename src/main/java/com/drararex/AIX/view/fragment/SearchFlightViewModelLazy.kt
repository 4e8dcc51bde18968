/*
 * Produces SearchFlightViewModel through Koin's getViewModel when invoked. The owner supplier
 * decides which store holds it, and the optional qualifier and parameters are passed through.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SearchFlightViewModelLazy(private val fragment: Fragment,
                         qualifier: Qualifier?,
                         owner: Function0<ViewModelOwner>,
                         parameters: (() -> DefinitionParameters)?) : Function0<SearchFlightViewModel> {
    private val qualifier: Qualifier? = qualifier
    private val owner: Function0<ViewModelOwner> = owner
    private val parameters: (() -> DefinitionParameters)? = parameters

    /**
     * With SearchFlightOwner as the owner, repeated calls from fragments of one activity return
     * the instance held by that activity's store. A null parameters supplier passes no definition
     * parameters.
     */
    override fun invoke(): SearchFlightViewModel =
            fragment.getViewModel(qualifier, owner = owner, clazz = SearchFlightViewModel::class, parameters = parameters)
}
