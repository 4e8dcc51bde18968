/*
 * Turns a HomeViewModel lookup into a callable object. The owner lambda runs at call time, and the
 * store it yields decides which instance is returned or created.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.HomeViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [HomeViewModel] for [fragment] with the given owner.
 */
class HomeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> HomeViewModel {
    /**
     * The qualifier and parameters are used only when no HomeViewModel exists in that store. A
     * later call with the same owner returns the first instance.
     */
    override fun invoke(): HomeViewModel =
        fragment.getViewModel(
            qualifier,
            owner,
            HomeViewModel::class,
            parameters
        )
}
