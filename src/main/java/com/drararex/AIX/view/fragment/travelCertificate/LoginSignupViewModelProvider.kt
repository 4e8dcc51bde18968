/*
 * Resolves the LoginSignupViewModel through Koin for a fragment, scoped to whatever owner the
 * supplied function returns.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LoginSignupViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: () -> ViewModelOwner, private val parameters: ParametersDefinition?
) :
    Function0<LoginSignupViewModel> {
    /**
     * The owner function is handed to Koin uncalled, so the owner is picked when Koin resolves the
     * view model.
     */
    override fun invoke(): LoginSignupViewModel =
        fragment.getViewModel(qualifier, null, owner, LoginSignupViewModel::class, parameters)
}
