/*
 * Resolves a BookingViewModel through Koin for the given fragment each time it is invoked. The
 * qualifier picks among competing definitions. The owner function picks whose ViewModelStore keeps
 * the instance, so an activity-based owner gives an instance shared across that activity. The
 * optional parameters function supplies constructor arguments.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ManagePaymentsFragmentBookingViewModel(private val fragment: Fragment,
                                                      private val qualifier: Qualifier?, private val owner:
                                                      Function0<ViewModelOwner>,
                                                      private val parameters: Function0<DefinitionParameters>?) :
        Function0<BookingViewModel> {
    override fun invoke(): BookingViewModel {
        // Koin looks the instance up in the owner's store and creates it only when no stored one
        // matches.
        return fragment.getViewModel(qualifier, owner = owner, clazz = BookingViewModel::class, parameters = parameters)
    }
}
