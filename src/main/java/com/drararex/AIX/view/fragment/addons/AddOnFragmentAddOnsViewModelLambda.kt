/*
 * Resolves AddOnsViewModel through Koin each time it is invoked, so it can act as a deferred
 * initializer. The qualifier, owner supplier and parameters are passed on unchanged, so the owner
 * chooses which store the instance is shared from.
 */
package com.drararex.AIX.view.fragment.addons

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class AddOnFragmentAddOnsViewModelLambda(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val owner: () -> ViewModelOwner,
  private val parameters: (() -> DefinitionParameters)?,
) : () -> ViewModel {
  /**
   * Returns the instance typed only as ViewModel, so callers must cast it to AddOnsViewModel to
   * reach its members.
   */
  override operator fun invoke(): ViewModel = fragment.getViewModel<AddOnsViewModel>(qualifier = qualifier, owner =
      owner, parameters = parameters)
}
