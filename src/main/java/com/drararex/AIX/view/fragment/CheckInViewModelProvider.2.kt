/*
 * Resolves CheckInViewModel through Koin for a fragment, with a caller-chosen qualifier, owner and
 * parameters. With CheckInViewModelOwner as the owner, every fragment of one activity gets the
 * same instance.
 */
package com.drararex.AIX.view.fragment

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

    override fun invoke(): CheckInViewModel {
        // Arguments are passed by position in qualifier, owner, class, parameters order. The
        // parameters lambda reaches the definition only when Koin constructs a new instance.
        return fragment.getViewModel(
                qualifier, owner, CheckInViewModel::class, parameters
        )
    }
}
