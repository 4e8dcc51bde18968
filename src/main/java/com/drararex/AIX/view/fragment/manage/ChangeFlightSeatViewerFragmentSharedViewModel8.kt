/*
 * Deferred resolver of AddOnsViewModel for the given fragment through Koin's getViewModel. It
 * forwards the captured qualifier, owner supplier and parameters. As a Function0, the lookup
 * happens only when invoke is called.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChangeFlightSeatViewerFragmentSharedViewModel8(private val fragment: Fragment,
                                                     private val qualifier: Qualifier?,
                                                     private val owner: () -> ViewModelOwner,
                                                     private val parameters: ParametersDefinition?) : Function0<AddOnsViewModel> {
    /**
     * Koin calls the owner supplier to pick the store, so an activity owner makes every call
     * return the same instance.
     */
    override fun invoke(): AddOnsViewModel = fragment.getViewModel<AddOnsViewModel>(qualifier, owner = owner, parameters = parameters)
}
