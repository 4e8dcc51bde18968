/*
 * Defers fetching LoginSignupViewModel from Koin until invoke, so a fragment can declare it lazily
 * and resolve it once its owner is available.
 */
package com.drararex.AIX.view.fragment.bookings

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class LoginSignupViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<LoginSignupViewModel> {
    /**
     * Koin creates the view model in the owner's store on the first request, and later requests
     * reuse it.
     */
    override fun invoke(): LoginSignupViewModel =
        fragment.getViewModel(qualifier, owner = owner, clazz = LoginSignupViewModel::class, parameters = parameters)
}
