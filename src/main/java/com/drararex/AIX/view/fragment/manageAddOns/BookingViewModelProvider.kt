/*
 * Fetches BookingViewModel from Koin lazily, each time it is invoked, using the supplied
 * qualifier, owner and optional parameter factory.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

internal class BookingViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ViewModel {
    /**
     * A null qualifier selects the unqualified definition, and a null parameters function passes
     * no definition parameters.
     */
    override operator fun invoke(): ViewModel {
        // The result is typed as ViewModel, so callers cast to BookingViewModel.
        return fragment.getViewModel<BookingViewModel>(
            qualifier = qualifier, owner = owner, clazz = BookingViewModel::class, parameters = parameters
        )
    }
}
