/*
 * Resolves HomeViewModel through Koin when invoked, so the lookup waits until first access. The
 * qualifier, owner supplier and optional parameters are forwarded unchanged, and the owner decides
 * whose store the instance is shared through.
 */
package com.drararex.AIX.view.fragment.addons

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class AddOnFragmentHomeViewModelLambda(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val owner: () -> ViewModelOwner,
  private val parameters: (() -> DefinitionParameters)?,
) : () -> ViewModel {
  /**
   * It is exposed only as ViewModel; the click listener reads its screenTitle after the fragment
   * casts it.
   */
  override operator fun invoke(): ViewModel = fragment.getViewModel<HomeViewModel>(qualifier = qualifier,
          owner = owner, parameters = parameters)
}
