/*
 * Resolves ChangeFlightAddOnsViewModel through Koin's getViewModel each time it is invoked,
 * passing along the stored qualifier, owner supplier and parameters.
 */
package com.drararex.AIX.view.fragment.changeFlight

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChangeFlightAddOnsViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: () -> ViewModelOwner, private val parameters: ParametersDefinition?): () -> ViewModel {
    /**
     * If the owner supplier returns an activity-based owner, every fragment of that activity
     * receives the same instance from that activity's ViewModelStore.
     */
    override fun invoke(): ViewModel = fragment.getViewModel(qualifier, owner, ChangeFlightAddOnsViewModel::class, parameters)
}
