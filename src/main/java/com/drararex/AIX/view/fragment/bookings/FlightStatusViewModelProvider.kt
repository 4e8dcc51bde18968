/*
 * Produces the flight status view model when invoked. Koin looks the class up in the store
 * supplied by the owner function, applying the optional qualifier and parameters.
 */
package com.drararex.AIX.view.fragment.bookings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.FlightStatusViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FlightStatusViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: Function0<ViewModelOwner>, private val parameters: ParametersDefinition?): Function0<ViewModel> {
    override operator fun invoke() : ViewModel {
        FlightStatusViewModel::class.let {
            // Named arguments tie each value to its parameter. The instance is reused if that
            // store already holds it.
            return fragment.getViewModel(qualifier, owner = owner, clazz = it, parameters = parameters)
        }
    }
}
