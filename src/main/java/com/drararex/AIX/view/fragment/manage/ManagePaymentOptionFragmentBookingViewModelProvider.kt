/*
 * Resolves the BookingViewModel through Koin only when invoked, scoped to whatever store the owner
 * lambda returns.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ManagePaymentOptionFragmentBookingViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<BookingViewModel> {
    /**
     * With an activity owner, fragments of that activity get the same instance; a null qualifier
     * picks the default definition, and null parameters passes none.
     */
    override operator fun invoke(): BookingViewModel = fragment.getViewModel(qualifier, owner = owner, clazz = BookingViewModel::class, parameters = parameters)
}
