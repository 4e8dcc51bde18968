/*
 * Supplies an AbandonedCartViewModel from Koin on demand, as a Function0 that a caller can run
 * once the fragment has a reachable view model store.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment


import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import com.drararex.AIX.viewModel.AbandonedCartViewModel

/**
 * The owner function picks the store, so repeated invokes against one store return the same cached
 * instance instead of building another.
 */
class OtherContactsFragmentAbandonedCartViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: Function0<ViewModelOwner>, private val parameters: ParametersDefinition?):Function0<com.drararex.AIX.viewModel.AbandonedCartViewModel>{override operator fun invoke():com.drararex.AIX.viewModel.AbandonedCartViewModel {return fragment.getViewModel(qualifier, owner = owner, clazz = com.drararex.AIX.viewModel.AbandonedCartViewModel::class, parameters = parameters)

}
}
