/*
 * Resolves BookingViewModel through Koin on each invocation, acting as a deferred view model
 * initializer. The owner is handed over as a supplier rather than evaluated here, so which
 * activity or fragment store holds the shared instance is decided at resolution time.
 */
package com.drararex.AIX.view.fragment.addons

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class AddOnFragmentBookingViewModelLambda(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val owner: () -> ViewModelOwner,
  private val parameters: (() -> DefinitionParameters)?,
) : () -> ViewModel {
  /**
   * The result is typed as plain ViewModel, so callers must cast it back to BookingViewModel.
   */
  override operator fun invoke(): ViewModel = fragment.getViewModel<BookingViewModel>(qualifier = qualifier, owner = owner, parameters = parameters)
}
