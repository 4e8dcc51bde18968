/*
 * Resolves a SearchFlightViewModel through Koin for the held fragment whenever it is invoked. The
 * owner supplier chooses which ViewModelStore keeps the instance. With an activity-based owner,
 * the fragment therefore gets the same instance as the activity's other users. The qualifier and
 * the optional parameters function are passed through unchanged.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ManagePaymentsFragmentSearchFlightViewModel(private val fragment: Fragment,
                                                                 private val qualifier: Qualifier?, private val owner:
                                                                 Function0<ViewModelOwner>,
                                                                 private val parameters:
                                                                 Function0<DefinitionParameters>?) :
        Function0<SearchFlightViewModel> {
    /**
     * Evaluated on every call, so the owner supplier runs again each time and needs the fragment
     * to be attached if it reads the activity.
     */
    override fun invoke(): SearchFlightViewModel =
            fragment.getViewModel(qualifier, owner = owner, clazz = SearchFlightViewModel::class, parameters = parameters)
}
