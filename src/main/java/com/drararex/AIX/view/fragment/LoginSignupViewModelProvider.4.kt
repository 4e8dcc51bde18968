/*
 * Defers the lookup of a LoginSignupViewModel until invoke, which asks Koin's getViewModel for it;
 * it fits wherever a zero-argument ViewModel factory is expected.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Provides a LoginSignupViewModel shared through the given owner.
 */
class LoginSignupViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<ViewModel> {
    /**
     * The named arguments bind in the same order as the positional calls; Koin calls owner to pick
     * the ViewModelStore, so one shared owner yields one instance.
     */
    override fun invoke(): ViewModel =
        fragment.getViewModel(qualifier, owner = owner, clazz = LoginSignupViewModel::class, parameters = parameters)
}
