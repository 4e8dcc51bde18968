/*
 * Wraps a Koin lookup of LoginSignupViewModel in a function object, so the view model is resolved
 * only when invoked, using the given qualifier, parameters and the owner that the owner function
 * returns.
 */
package com.drararex.AIX.view.fragment.loginSignup

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PersonalInfoFragmentSharedViewModelLookup(
    private val thisSharedViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: ParametersDefinition?
) : Function0<LoginSignupViewModel> {
    /**
     * The owner function decides which store holds the view model, and so which screens share the
     * same instance.
     */
    override operator fun invoke(): LoginSignupViewModel =
        thisSharedViewModel.getViewModel(qualifier, owner = owner, clazz = LoginSignupViewModel::class, parameters = parameters)
}
