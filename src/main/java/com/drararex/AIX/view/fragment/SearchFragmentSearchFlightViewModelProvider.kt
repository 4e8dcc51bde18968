/*
 * Resolves a SearchFlightViewModel with Koin's getViewModel for the stored fragment, handing over
 * the qualifier, owner supplier and optional parameter supplier. The owner function selects the
 * ViewModelStore that holds the result, so the instance lives as long as that owner.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SearchFragmentSearchFlightViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<DefinitionParameters>?
) : Lambda<ViewModel>(0), Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // A null qualifier picks the unqualified definition; a null parameters supplier adds no
        // parameters.
        return fragment.getViewModel(qualifier, owner = owner, clazz = SearchFlightViewModel::class, parameters = parameters)
    }
}
