/*
 * Fetches ManageViewModel through Koin when invoked. The owner function decides which store holds
 * it, and parameters are forwarded unchanged, possibly null.
 */
package com.drararex.AIX.view.fragment

import org.koin.androidx.viewmodel.ext.android.getViewModel

class ManageViewModelProvider(private val fragment: androidx.fragment.app.Fragment, private val qualifier: org.koin.core.qualifier.Qualifier?, private val owner: Function0<org.koin.androidx.viewmodel.ViewModelOwner>, private val parameters: org.koin.core.parameter.ParametersDefinition?) : Function0<com.drararex.AIX.viewModel.ManageViewModel> {
    /**
     * Koin reuses a stored instance when one exists.
     */
    override fun invoke(): com.drararex.AIX.viewModel.ManageViewModel = fragment.getViewModel(qualifier, owner, com.drararex.AIX.viewModel.ManageViewModel::class, parameters)
}
