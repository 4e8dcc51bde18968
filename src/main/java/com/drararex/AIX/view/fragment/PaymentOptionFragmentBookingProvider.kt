/*
 * Produces a BookingViewModel on demand: invoking this zero-argument function asks Koin for the
 * view model held by the fragment's chosen ViewModelOwner.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.BookingViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class PaymentOptionFragmentBookingProvider(private val thisSharedViewModel: Fragment, 
    private val qualifier: Qualifier?, 
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Lambda<BookingViewModel>(0),
    () -> BookingViewModel {
    
    override fun invoke(): BookingViewModel {
        // The owner function is evaluated lazily here, so the owner it yields is the one current
        // at call time, not at construction.
        return thisSharedViewModel.getViewModel(qualifier, owner = owner, clazz = BookingViewModel::class, parameters = parameters)
    }
}
