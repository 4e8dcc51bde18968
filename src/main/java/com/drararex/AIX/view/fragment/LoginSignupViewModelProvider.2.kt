/*
 * Resolves the LoginSignupViewModel through Koin when invoked, from the store of the owner the
 * owner lambda returns, so with LoginSignupViewModelOwnerProvider every fragment of one activity
 * gets the same instance.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class LoginSignupViewModelProvider internal constructor(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: () -> ViewModelOwner, private val parameters: (() -> DefinitionParameters)?) : Function0<LoginSignupViewModel> {
    override operator fun invoke(): LoginSignupViewModel {
        // Named arguments keep the owner, class and parameters in their intended slots.
        return fragment.getViewModel(qualifier, owner = owner, clazz = LoginSignupViewModel::class, parameters = parameters)
    }
}
