/*
 * Resolves ChangeFlightAddOnsViewModel through Koin for a fragment, using the supplied qualifier,
 * owner and optional parameters; if owner returns the activity's owner, the instance is shared
 * across that activity's fragments.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ChangeFlightAddOnsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<ViewModel> {
    /**
     * Named arguments select the owner, class and parameters; owner and parameters run only at
     * this call, not when the provider is created.
     */
    override fun invoke(): ViewModel {
        return fragment.getViewModel(qualifier, owner = owner, clazz = ChangeFlightAddOnsViewModel::class, parameters = parameters)
    }
}
