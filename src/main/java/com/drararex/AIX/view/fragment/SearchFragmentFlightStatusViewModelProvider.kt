/*
 * Resolves a FlightStatusViewModel through Koin's getViewModel on the stored fragment, passing
 * along the stored qualifier, owner supplier and optional parameter supplier. The owner supplier
 * picks the ViewModelStore that holds the instance, so its lifetime follows that owner.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.FlightStatusViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SearchFragmentFlightStatusViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<DefinitionParameters>?
) : Lambda<ViewModel>(0), Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // A null qualifier selects the unqualified definition, and a null parameters supplier
        // passes no definition parameters.
        return fragment.getViewModel(qualifier, owner = owner, clazz = FlightStatusViewModel::class, parameters = parameters)
    }
}
