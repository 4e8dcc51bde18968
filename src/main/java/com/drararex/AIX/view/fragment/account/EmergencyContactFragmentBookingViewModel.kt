/*
 * Looks up a BookingViewModel through Koin for the given fragment each time it is invoked. It is
 * packaged as a zero-argument function so the lookup can be put off until first use.
 */
package com.drararex.AIX.view.fragment.account

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.BookingViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class EmergencyContactFragmentBookingViewModel(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: () -> ViewModelOwner, private val parameters: (() -> DefinitionParameters)?) : Lambda<BookingViewModel>(0), Function0<BookingViewModel> {
	/**
	 * The owner function decides which store keeps the instance.
	 */
	override operator fun invoke(): BookingViewModel = fragment.getViewModel(qualifier, owner = owner, clazz = BookingViewModel::class, parameters = parameters)
}
