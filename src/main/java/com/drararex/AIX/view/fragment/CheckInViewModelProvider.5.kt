/*
 * Resolves the CheckInViewModel through Koin on each invoke, taking it from the store of the owner
 * the owner lambda returns, so the same instance comes back for as long as that owner lives.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class CheckInViewModelProvider internal constructor(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: () -> ViewModelOwner, private val parameters: (() -> DefinitionParameters)?) : Function0<CheckInViewModel> {
    override operator fun invoke(): CheckInViewModel {
        // If the owner's store holds no such view model yet, one is created with the qualifier and
        // parameters.
        return fragment.getViewModel(qualifier, owner, CheckInViewModel::class, parameters)
    }
}
