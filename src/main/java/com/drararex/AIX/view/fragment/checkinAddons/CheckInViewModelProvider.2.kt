/*
 * Packages a CheckInViewModel lookup as a function value. The owner is produced only when the
 * lookup runs, so the owner's store decides which instance comes back.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [CheckInViewModel] for [fragment] with the given owner.
 */
class CheckInViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> CheckInViewModel {
    /**
     * Koin creates the view model with the qualifier and parameters only if the store holds none
     * yet. Otherwise it reuses the stored one.
     */
    override fun invoke(): CheckInViewModel =
        fragment.getViewModel(
            qualifier,
            owner,
            CheckInViewModel::class,
            parameters
        )
}
