/*
 * Lazily resolves a SearchFlightViewModel through Koin for a fragment, with its lifetime set by
 * the store owner from the owner function, either the fragment or its activity.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SearchFlightViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: Function0<ViewModelOwner>, private val parameters: Function0<DefinitionParameters>?): Lambda<SearchFlightViewModel>(0), Function0<SearchFlightViewModel> {
    override fun invoke(): SearchFlightViewModel {
        // The owner function and the parameters function are called only here, so they see the
        // fragment's state at resolution time, not at construction.
        return fragment.getViewModel(qualifier=qualifier, owner=owner, clazz = SearchFlightViewModel::class, parameters = parameters)
    }
}
