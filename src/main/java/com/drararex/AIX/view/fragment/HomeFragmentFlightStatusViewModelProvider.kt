/*
 * A deferred getter for FlightStatusViewModel: Koin finds or creates the model in the store the
 * owner function returns, so the owner decides who shares it and how long it lives.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.FlightStatusViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class HomeFragmentFlightStatusViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<DefinitionParameters>?
) : Function0<FlightStatusViewModel> {
    /**
     * The qualifier and parameters are passed straight through, so both must match what the Koin
     * module declares for this type.
     */
    override fun invoke(): FlightStatusViewModel {
        return fragment.getViewModel(
            this.qualifier,
            owner = this.owner,
            clazz = FlightStatusViewModel::class,
            parameters = this.parameters
        )
    }


}
