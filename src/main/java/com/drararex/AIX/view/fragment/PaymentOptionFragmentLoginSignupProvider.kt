/*
 * Produces a LoginSignupViewModel on demand: invoking this zero-argument function asks Koin for
 * the view model held by the fragment's chosen ViewModelOwner.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.LoginSignupViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class PaymentOptionFragmentLoginSignupProvider(private val thisSharedViewModel: Fragment, 
    private val qualifier: Qualifier?, 
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Lambda<LoginSignupViewModel>(0),
    () -> LoginSignupViewModel {
    
    override fun invoke(): LoginSignupViewModel {
        // Qualifier, owner and parameters pass through unchanged, and the owner function is called
        // only when this invoke runs.
        return thisSharedViewModel.getViewModel(qualifier, owner = owner, clazz = LoginSignupViewModel::class, parameters = parameters)
    }
}
