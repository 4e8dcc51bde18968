/*
 * Deferred resolver of ManageViewModel for the given fragment through Koin's getViewModel. It
 * forwards the captured qualifier, owner supplier and parameters. As a Function0, the lookup waits
 * until invoke is called.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.ManageViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChangeFlightSeatViewerFragmentSharedViewModel4(private val fragment: Fragment,
                                                     private val qualifier: Qualifier?,
                                                     private val owner: () -> ViewModelOwner,
                                                     private val parameters: ParametersDefinition?) : Function0<ManageViewModel> {
    /**
     * Koin calls the owner supplier to choose the store. With an activity owner, each call returns
     * the same activity-scoped instance.
     */
    override fun invoke(): ManageViewModel = fragment.getViewModel<ManageViewModel>(qualifier, owner = owner, parameters = parameters)
}
