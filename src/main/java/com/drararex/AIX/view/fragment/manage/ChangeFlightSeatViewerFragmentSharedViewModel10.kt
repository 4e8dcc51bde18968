/*
 * Deferred resolver of BookingViewModel for the given fragment through Koin's getViewModel. It
 * passes on the qualifier, owner supplier and parameters it captured at construction. As a
 * Function0, it resolves nothing until invoke is called.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChangeFlightSeatViewerFragmentSharedViewModel10(private val fragment: Fragment,
                                                      private val qualifier: Qualifier?,
                                                      private val owner: () -> ViewModelOwner,
                                                      private val parameters: ParametersDefinition?) : Function0<BookingViewModel> {
    /**
     * Koin calls the owner supplier to choose the ViewModelStore. With an activity owner, every
     * call gives that activity's one instance.
     */
    override fun invoke(): BookingViewModel = fragment.getViewModel<BookingViewModel>(qualifier, owner = owner, parameters = parameters)
}
