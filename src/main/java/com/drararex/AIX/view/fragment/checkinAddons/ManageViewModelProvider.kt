/*
 * Defers resolving ManageViewModel behind a zero-argument function. Each call gets the owner from
 * the lambda and fetches the instance from that owner's store.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.ManageViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [ManageViewModel] for [fragment] with the given owner.
 */
class ManageViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> ManageViewModel {
    /**
     * Named arguments pass owner, class and parameters. A new instance is built with the
     * parameters only when the store has none.
     */
    override fun invoke(): ManageViewModel =
        fragment.getViewModel(qualifier, owner = owner, clazz = ManageViewModel::class, parameters = parameters)
}
