/*
 * Defers getting an AddOnsViewModel until invoke, which calls Koin's fragment getViewModel with
 * the stored qualifier, owner and parameter functions. The owner function picks the
 * ViewModelStore, so an activity owner yields a shared instance.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class AddOnsViewModelProvider(
  
private val fragment: Fragment,
  
private val qualifier: Qualifier?,
  
private val owner: () -> ViewModelOwner,
  
private val parameters: (() -> DefinitionParameters)?
) : () -> AddOnsViewModel {
  override fun invoke(): AddOnsViewModel = fragment.getViewModel<AddOnsViewModel>(qualifier, owner, parameters)
}
