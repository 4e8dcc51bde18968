/*
 * Resolves the LoginSignupViewModel from Koin when invoked, placing it in the store of the
 * view-model owner that the owner lambda returns.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ManagePaymentOptionFragmentLoginSignupViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<LoginSignupViewModel> {
    /**
     * Because the owner is a lambda, the owner's activity is not fetched until this call;
     * qualifier and parameters may be null for the default definition.
     */
    override operator fun invoke(): LoginSignupViewModel = fragment.getViewModel(qualifier, owner = owner, clazz = LoginSignupViewModel::class, parameters = parameters)
}
