/*
 * Lazily resolves the add-ons view model: each call asks Koin for that class from the store
 * returned by the owner function, passing the optional qualifier and parameters.
 */
package com.drararex.AIX.view.fragment.bookings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AddOnsViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: Function0<ViewModelOwner>, private val parameters: ParametersDefinition?): Function0<ViewModel> {
    override operator fun invoke() : ViewModel {
        AddOnsViewModel::class.let {
            // Koin reuses an instance already held in that store and creates one only when none
            // exists.
            return fragment.getViewModel(qualifier, owner, it, parameters)
        }
    }
}
