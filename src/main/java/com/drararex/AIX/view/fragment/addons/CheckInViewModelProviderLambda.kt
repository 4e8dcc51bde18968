/*
 * Deferred factory that obtains a CheckInViewModel from Koin for the given fragment, held by the
 * owner that the owner lambda returns.
 */
package com.drararex.AIX.view.fragment.addons

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class CheckInViewModelProviderLambda(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {

    /**
     * The owner lambda is passed on without being called here, so the activity is resolved only at
     * this call; null qualifier and parameters are accepted.
     */
    override fun invoke(): ViewModel = fragment.getViewModel(qualifier, owner = owner, clazz = CheckInViewModel::class, parameters = parameters)
}
