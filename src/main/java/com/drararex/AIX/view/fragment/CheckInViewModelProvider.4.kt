/*
 * Resolves CheckInViewModel from Koin only when invoked, letting a fragment keep it as a lazy ()
 * -> CheckInViewModel.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class CheckInViewModelProvider(
   private val fragment: Fragment,
   private val qualifier: Qualifier?,
   private val owner: () -> ViewModelOwner,
   private val parameters: ParametersDefinition?
) : Function0<CheckInViewModel> {
   /**
    * The owner lambda is passed through as is, so the caller's chosen owner decides whether the
    * instance is shared.
    */
   override fun invoke(): CheckInViewModel = fragment.getViewModel(
            qualifier, owner, CheckInViewModel::class, parameters)
}
