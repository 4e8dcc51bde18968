/*
 * When invoked, fetches an AddOnsViewModel through Koin from the given fragment, passing along the
 * optional qualifier and parameters. The owner supplier decides the scope: with
 * ChangeFlightFareSummaryAddOnsOwner it is the host activity, so fragments of that activity share
 * one instance.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class ChangeFlightFareSummaryAddOnsViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier? = null,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: ParametersDefinition? = null,
) : Function0<ViewModel> {
  public override operator fun invoke(): ViewModel =
      fragment.getViewModel(qualifier, owner = owner, clazz = AddOnsViewModel::class, parameters = parameters)
}
