/*
 * Resolves HomeViewModel through Koin's getViewModel for this fragment, with the store taken from
 * the supplied owner function and the optional qualifier and parameters, so the instance's
 * lifetime follows that owner.
 */
package com.drararex.AIX.view.fragment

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
    private val parameters: (() -> DefinitionParameters)?,
) : Function0<HomeViewModel> {
    override fun invoke(): HomeViewModel = fragment.getViewModel(qualifier, owner = owner, clazz = HomeViewModel::class, parameters = parameters)
}
