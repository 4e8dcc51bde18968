/*
 * Resolves ItineraryViewModel from Koin on invocation, so a fragment can keep it as a lazy () ->
 * ItineraryViewModel.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.ItineraryViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ItineraryViewModelProvider(
   private val fragment: Fragment,
   private val qualifier: Qualifier?,
   private val owner: () -> ViewModelOwner,
   private val parameters: ParametersDefinition?
) : Function0<ItineraryViewModel> {
   /**
    * Named arguments bind owner, class and parameters explicitly; the owner function picks the
    * store that keeps the instance.
    */
   override fun invoke(): ItineraryViewModel = fragment.getViewModel(
            qualifier, owner = owner, clazz = ItineraryViewModel::class, parameters = parameters)
}
