/*
 * Resolves the BookingViewModel through Koin's getViewModel on the fragment. The owner function
 * decides which ViewModelStore holds the instance, so a ChangeFlightBookingOwner keeps it at
 * activity level.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChangeFlightBookingViewModelProvider(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val owner: Function0<ViewModelOwner>,
    val parameters: ParametersDefinition?
) : Function0<BookingViewModel>
{
    /**
     * A null qualifier or parameters selects the default definition, with no injected arguments.
     */
    override fun invoke(): BookingViewModel =
        fragment.getViewModel(qualifier, owner = owner, clazz = BookingViewModel::class, parameters = parameters)
}
