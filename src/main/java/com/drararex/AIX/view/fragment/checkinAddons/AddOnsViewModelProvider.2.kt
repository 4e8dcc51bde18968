/*
 * Wraps a Koin view model lookup as a zero-argument function that can be kept and run later. Each
 * call runs the owner lambda again and resolves AddOnsViewModel from the store of that owner.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [AddOnsViewModel] for [fragment] with the given owner.
 */
class AddOnsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> AddOnsViewModel {
    /**
     * The parameters apply only when Koin creates a new instance in that store. An instance that
     * already exists is returned as it is.
     */
    override fun invoke(): AddOnsViewModel =
        fragment.getViewModel(
            qualifier,
            owner,
            AddOnsViewModel::class,
            parameters
        )
}
