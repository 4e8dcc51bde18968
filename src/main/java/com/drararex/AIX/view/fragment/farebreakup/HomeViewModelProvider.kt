/*
 * Resolves HomeViewModel through Koin when invoked, kept in the ViewModelStore of the owner the
 * lambda supplies.
 */
package com.drararex.AIX.view.fragment.farebreakup

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.HomeViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class HomeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : () -> HomeViewModel {
    /**
     * If the owner already holds an instance, it is returned and parameters are ignored; an
     * activity owner shares it across that activity's fragments.
     */
    override fun invoke() = fragment.getViewModel<HomeViewModel>(
        qualifier, owner = owner, clazz = HomeViewModel::class,
        parameters = parameters
    )
}
