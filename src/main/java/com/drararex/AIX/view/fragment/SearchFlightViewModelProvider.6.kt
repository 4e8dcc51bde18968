/*
 * Creates a SearchFlightViewModel lazily: nothing is looked up at construction, and each invoke
 * asks Koin's getViewModel, which returns the instance already held by the owner's store if one
 * exists, else builds it.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class SearchFlightViewModelProvider(
  
private val fragment: Fragment,
  
private val qualifier: Qualifier?,
  
private val owner: () -> ViewModelOwner,
  
private val parameters: (() -> DefinitionParameters)?
) : () -> SearchFlightViewModel {
  override fun invoke(): SearchFlightViewModel = fragment.getViewModel<SearchFlightViewModel>(qualifier, owner, parameters)
}
