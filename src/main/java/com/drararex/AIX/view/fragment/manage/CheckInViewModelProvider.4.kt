/*
 * Resolves the check-in view model through Koin each time it is invoked. It forwards the
 * qualifier, owner function and parameters to the fragment's view-model lookup.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class CheckInViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: ParametersDefinition?
) : Function0<CheckInViewModel> {

    /**
     * Whichever owner the function returns decides the store. An activity owner lets fragments of
     * that activity share one instance.
     */
    override fun invoke(): CheckInViewModel =
        fragment.getViewModel(
            qualifier,
            owner,
            CheckInViewModel::class,
            parameters
        )
}
