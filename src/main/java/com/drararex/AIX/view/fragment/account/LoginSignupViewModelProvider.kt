/*
 * Lazily resolves the LoginSignupViewModel through Koin under the supplied owner, letting screens
 * that share that owner read the same login state.
 */
package com.drararex.AIX.view.fragment.account

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the shared [LoginSignupViewModel] for the fragment.
 */
class LoginSignupViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> LoginSignupViewModel {

    /**
     * Resolution happens only when invoke runs, so the fragment must already have the owner it
     * asks for.
     */
    override fun invoke(): LoginSignupViewModel =
        fragment.getViewModel(qualifier, owner = owner, clazz = LoginSignupViewModel::class, parameters = parameters)
}
