/*
 * Provides LoginSignupViewModel on demand by calling Koin's fragment getViewModel with the stored
 * qualifier, owner supplier and optional parameter supplier.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class LoginSignupViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Lambda<ViewModel>(0), Function0<ViewModel> {
    /**
     * The instance lives in the store of whatever owner the supplier returns, so an activity owner
     * shares it across that activity's fragments.
     */
    override fun invoke(): ViewModel =
        fragment.getViewModel(qualifier, owner = owner, clazz = LoginSignupViewModel::class, parameters = parameters)
}
