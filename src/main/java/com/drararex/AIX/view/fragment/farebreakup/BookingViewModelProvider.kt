/*
 * Resolves BookingViewModel through Koin on each call, stored under the owner the supplied lambda
 * returns.
 */
package com.drararex.AIX.view.fragment.farebreakup

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class BookingViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : () -> BookingViewModel {
    /**
     * A null qualifier selects the unqualified definition, and parameters only take effect when no
     * instance exists yet in the owner's store.
     */
    override fun invoke() = fragment.getViewModel<BookingViewModel>(
        qualifier, owner = owner, clazz = BookingViewModel::class,
        parameters = parameters
    )
}
