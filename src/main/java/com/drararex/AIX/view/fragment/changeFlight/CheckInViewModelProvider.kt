/*
 * Produces CheckInViewModel from Koin on demand; the instance comes from the store of whatever
 * owner the owner supplier returns, so an activity owner lets several fragments share one
 * instance.
 */
package com.drararex.AIX.view.fragment.changeFlight

import androidx.fragment.app.Fragment

import com.drararex.AIX.viewModel.CheckInViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CheckInViewModelProvider : () -> CheckInViewModel {

    private val fragment: Fragment
    private val qualifier: Qualifier?
    private val owner: () -> ViewModelOwner
    private val parameters: (() -> DefinitionParameters)?

    internal constructor(
        fragment: Fragment,
        qualifier: Qualifier?,
        owner: () -> ViewModelOwner,
        parameters: (() -> DefinitionParameters)?
    ) {
        this.fragment = fragment
        this.qualifier = qualifier
        this.owner = owner
        this.parameters = parameters
    }

    /**
     * A null qualifier selects the unqualified CheckInViewModel definition; a missing definition
     * makes Koin throw here, at invoke.
     */
    override fun invoke(): CheckInViewModel = fragment.getViewModel(qualifier, owner = owner, clazz = CheckInViewModel::class, parameters = parameters)
}
