/*
 * A deferred getter for LoginSignupViewModel: each call resolves it through Koin within the
 * owner's ViewModelStore, so callers using the same owner get the same instance.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class HomeFragmentLoginSignupViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<DefinitionParameters>?
) : Function0<LoginSignupViewModel> {
    /**
     * The owner is evaluated here rather than at construction, which lets the provider be built
     * before the fragment is attached.
     */
    override fun invoke(): LoginSignupViewModel {
        return fragment.getViewModel(
            this.qualifier,
            owner = this.owner,
            clazz = LoginSignupViewModel::class,
            parameters = this.parameters
        )
    }


}
