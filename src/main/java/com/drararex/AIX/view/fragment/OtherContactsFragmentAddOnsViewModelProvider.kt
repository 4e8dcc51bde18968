/*
 * Resolves an AddOnsViewModel through Koin each time it is invoked, packaged as a Function0 so
 * creation waits until the fragment can supply a view model store.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment


import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import com.drararex.AIX.viewModel.AddOnsViewModel

/**
 * A null qualifier selects the unqualified definition, and the parameters are passed to that
 * definition when Koin constructs it.
 */
class OtherContactsFragmentAddOnsViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: Function0<ViewModelOwner>, private val parameters: ParametersDefinition?):Function0<com.drararex.AIX.viewModel.AddOnsViewModel>{override operator fun invoke():com.drararex.AIX.viewModel.AddOnsViewModel {return fragment.getViewModel(qualifier, owner = owner, clazz = com.drararex.AIX.viewModel.AddOnsViewModel::class, parameters = parameters)

}
}
