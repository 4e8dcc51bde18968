/*
 * Resolves a BookingViewModel through Koin for a fragment. The owner lambda chooses whose
 * ViewModelStore keeps it.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class BookingViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val contextParameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * These arguments are positional, so they must stay in the order qualifier, owner, class,
     * parameters, or the call will not match Koin's signature.
     */
    override fun invoke(): ViewModel =
        fragment.getViewModel(qualifier, owner, BookingViewModel::class, contextParameters)
}
