/*
 * Deferred resolver of CheckInViewModel for the given fragment through Koin's getViewModel. It
 * forwards the qualifier, owner supplier and parameters captured at construction. As a Function0,
 * nothing is resolved until invoke runs.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChangeFlightSeatViewerFragmentSharedViewModel2(private val fragment: Fragment,
                                                     private val qualifier: Qualifier?,
                                                     private val owner: () -> ViewModelOwner,
                                                     private val parameters: ParametersDefinition?) : Function0<CheckInViewModel> {
    /**
     * Koin calls the owner supplier to choose the ViewModelStore. An activity owner yields that
     * activity's single instance on every call.
     */
    override fun invoke(): CheckInViewModel = fragment.getViewModel<CheckInViewModel>(qualifier, owner = owner, parameters = parameters)
}
