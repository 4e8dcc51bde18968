/*
 * Fetches the BookingViewModel through Koin, keyed to the owner that the given function returns at
 * call time.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CheckInFareSummaryFragmentBookingViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> BookingViewModel {
  /**
   * If the owner is the activity, every fragment asking the same owner gets one shared instance;
   * parameters only apply on first creation.
   */
  override fun invoke(): BookingViewModel =
    fragment.getViewModel(qualifier, owner = owner, clazz = BookingViewModel::class, parameters = parameters)
}
