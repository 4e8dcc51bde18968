/*
 * Deferred resolver of SearchFlightViewModel for the given fragment through Koin's getViewModel.
 * It forwards the qualifier, owner supplier and parameters captured at construction. As a
 * Function0, nothing is resolved before invoke is called.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChangeFlightSeatViewerFragmentSharedViewModel6(private val fragment: Fragment,
                                                     private val qualifier: Qualifier?,
                                                     private val owner: () -> ViewModelOwner,
                                                     private val parameters: ParametersDefinition?) : Function0<SearchFlightViewModel> {
    /**
     * Koin calls the owner supplier to choose the ViewModelStore. An activity owner gives that
     * activity's one instance on every call.
     */
    override fun invoke(): SearchFlightViewModel = fragment.getViewModel<SearchFlightViewModel>(qualifier, owner = owner, parameters = parameters)
}
