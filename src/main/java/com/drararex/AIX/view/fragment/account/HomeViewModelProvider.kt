/*
 * Lazily resolves the HomeViewModel through Koin, scoped to the ViewModelOwner the supplied
 * function returns.
 */
package com.drararex.AIX.view.fragment.account

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.HomeViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the shared [HomeViewModel] for the fragment.
 */
class HomeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> HomeViewModel {

    /**
     * Qualifier and parameters may be null; they are forwarded unchanged to select and build the
     * instance.
     */
    override fun invoke(): HomeViewModel =
        fragment.getViewModel(qualifier, owner = owner, clazz = HomeViewModel::class, parameters = parameters)
}
