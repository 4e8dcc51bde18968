/*
 * Wraps a Koin lookup of CheckInViewModel for a fragment in a no-argument function, so the view
 * model is created or fetched only when invoke runs.
 */
package com.drararex.AIX.view.fragment.bookings

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CheckInViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<CheckInViewModel> {
    /**
     * Qualifier and parameters may be null, in which case Koin uses the unqualified definition
     * with no injected arguments.
     */
    override fun invoke(): CheckInViewModel =
        fragment.getViewModel(qualifier, owner = owner, clazz = CheckInViewModel::class, parameters = parameters)
}
