/*
 * Supplies an AddOnsViewModel to a fragment through Koin. The owner lambda decides which
 * ViewModelStore holds the instance, so it controls whether the fragment gets its own view model
 * or a shared one.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class AddOnsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val contextParameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * The class is passed by name as clazz. Qualifier, owner and parameters are forwarded
     * unchanged, so calls with the same owner reach the same store.
     */
    override fun invoke(): ViewModel =
        fragment.getViewModel(qualifier, owner = owner, clazz = AddOnsViewModel::class, parameters = contextParameters)
}
