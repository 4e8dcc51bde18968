/*
 * Resolves AddOnsViewModel through Koin when invoked, keeping it in the store of whatever owner
 * the lambda returns.
 */
package com.drararex.AIX.view.fragment.farebreakup

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class AddOnsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : () -> AddOnsViewModel {
    /**
     * With an activity owner, sibling fragments get the same instance, and parameters are used
     * only when that instance is first created.
     */
    override fun invoke() = fragment.getViewModel<AddOnsViewModel>(
        qualifier, owner = owner, clazz = AddOnsViewModel::class,
        parameters = parameters
    )
}
