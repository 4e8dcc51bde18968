/*
 * Looks up a ManageViewModel in Koin when invoked, keeping lookup arguments so creation happens
 * only once the fragment can reach its view model store.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment


import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import com.drararex.AIX.viewModel.ManageViewModel

/**
 * The parameters reach the definition only when Koin first creates the instance; later calls
 * return the stored one unchanged.
 */
class OtherContactsFragmentManageViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: Function0<ViewModelOwner>, private val parameters: ParametersDefinition?):Function0<com.drararex.AIX.viewModel.ManageViewModel>{override operator fun invoke():com.drararex.AIX.viewModel.ManageViewModel {return fragment.getViewModel(qualifier, owner = owner, clazz = com.drararex.AIX.viewModel.ManageViewModel::class, parameters = parameters)

}
}
