/*
 * Resolves AddOnsViewModel through Koin on demand. The owner function decides which ViewModelStore
 * keeps the instance, and the qualifier and parameters select and feed the Koin definition.
 */
package com.drararex.AIX.view.fragment.changeFlight

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class AddOnsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Nothing is cached here, so each call asks Koin again and any error from owner surfaces
        // at this call.
        return fragment.getViewModel(qualifier, owner = owner, clazz = AddOnsViewModel::class, parameters = parameters)
    }
}
