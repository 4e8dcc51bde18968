/*
 * Deferred resolver of ChangeFlightAddOnsViewModel for the given fragment through Koin's
 * getViewModel. It forwards the captured qualifier, owner supplier and parameters unchanged. As a
 * Function0, no lookup happens until invoke is called.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChangeFlightSeatViewerFragmentSharedViewModel12(private val fragment: Fragment,
                                                      private val qualifier: Qualifier?,
                                                      private val owner: () -> ViewModelOwner,
                                                      private val parameters: ParametersDefinition?) : Function0<ChangeFlightAddOnsViewModel> {
    /**
     * Koin calls the owner supplier to pick the store, so an activity owner makes repeated calls
     * return the same instance.
     */
    override fun invoke(): ChangeFlightAddOnsViewModel = fragment.getViewModel<ChangeFlightAddOnsViewModel>(qualifier, owner = owner, parameters = parameters)
}
