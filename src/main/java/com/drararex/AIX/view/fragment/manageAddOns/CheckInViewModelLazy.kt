/*
 * Fetches the CheckInViewModel through Koin for the given fragment each time this function object
 * is invoked.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import androidx.fragment.app.Fragment

import com.drararex.AIX.viewModel.CheckInViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CheckInViewModelLazy(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val owner: () -> ViewModelOwner,
        private val parameters: (() -> DefinitionParameters)?
) : () -> CheckInViewModel {
    override fun invoke(): CheckInViewModel {
        // The owner supplier decides which ViewModelStore keeps the instance, so an activity owner
        // shares it across fragments; parameters are applied only when Koin must create a new one.
        return fragment.getViewModel(qualifier, owner = owner, clazz = CheckInViewModel::class, parameters = parameters)
    }
}
