/*
 * Resolves BookingViewModel through Koin for a fragment, with a caller-chosen qualifier, owner and
 * parameters. With BookingViewModelOwner as the owner, every fragment of one activity gets the
 * same instance.
 */
package com.drararex.AIX.view.fragment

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
) : Function0<BookingViewModel> {

    override fun invoke(): BookingViewModel {
        // Arguments are passed by position in qualifier, owner, class, parameters order. The
        // parameters lambda reaches the definition only when Koin constructs a new instance.
        return fragment.getViewModel(
                qualifier, owner, BookingViewModel::class, parameters
        )
    }
}
