/*
 * Supplies a BookingViewModel from Koin when invoked. Where the instance lives depends on the
 * ViewModelOwner that the owner lambda returns. The qualifier and parameters are passed unchanged
 * to select and construct it.
 */
package com.drararex.AIX.view.fragment.farebreakup

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class BookingViewModelProvider constructor(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<BookingViewModel> {
    override fun invoke(): BookingViewModel{
        // Owners that share one store receive the same BookingViewModel, which lets screens share
        // booking state.
        val viewModel: BookingViewModel = this.fragment.getViewModel(
            this.qualifier,
            this.owner,
            BookingViewModel::class,
            this.parameters
        )
        return viewModel
    }
}
