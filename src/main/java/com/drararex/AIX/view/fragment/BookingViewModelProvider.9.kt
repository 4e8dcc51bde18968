/*
 * Fetches a BookingViewModel through Koin's getViewModel only when invoked, using whatever owner
 * function was supplied. Passing an activity owner makes fragments of one activity get the same
 * stored BookingViewModel rather than separate ones.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class BookingViewModelProvider(
  
private val fragment: Fragment,
  
private val qualifier: Qualifier?,
  
private val owner: () -> ViewModelOwner,
  
private val parameters: (() -> DefinitionParameters)?
) : () -> BookingViewModel {
  override fun invoke(): BookingViewModel = fragment.getViewModel<BookingViewModel>(qualifier, owner, parameters)
}
