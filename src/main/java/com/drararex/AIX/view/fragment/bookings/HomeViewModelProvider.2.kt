/*
 * Resolves the home view model on each call through Koin, using the owner function's store and any
 * qualifier or parameters it was built with.
 */
package com.drararex.AIX.view.fragment.bookings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: Function0<ViewModelOwner>, private val parameters: ParametersDefinition?): Function0<ViewModel> {
    override operator fun invoke() : ViewModel {
        HomeViewModel::class.let {
            // An existing instance in that store is returned instead of a new one.
            return fragment.getViewModel(qualifier, owner, it, parameters)
        }
    }
}
