/*
 * Supplies the login and signup view model on demand. Koin resolves that class against the owner
 * function's store, with the optional qualifier and parameters.
 */
package com.drararex.AIX.view.fragment.bookings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LoginSignupViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: Function0<ViewModelOwner>, private val parameters: ParametersDefinition?): Function0<ViewModel> {
    override operator fun invoke() : ViewModel {
        LoginSignupViewModel::class.let {
            // Repeated calls against the same store yield the same instance.
            return fragment.getViewModel(qualifier, owner, it, parameters)
        }
    }
}
