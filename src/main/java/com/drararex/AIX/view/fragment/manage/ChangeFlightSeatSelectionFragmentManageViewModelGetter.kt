/*
 * Works as a function object that fetches a ManageViewModel through Koin, keeping the fragment,
 * qualifier, owner supplier and optional parameter supplier for use on each invoke.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.ManageViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ChangeFlightSeatSelectionFragmentManageViewModelGetter(fragment : Fragment,
qualifier : 
Qualifier? = null , owner:() -> ViewModelOwner , 
                                               parameters:(() -> 
                                               DefinitionParameters)? = null):()-> 
ManageViewModel 
{
val fragment : Fragment = fragment
val qualifier : Qualifier? = qualifier
val owner:() -> ViewModelOwner = owner
val parameters:(() -> DefinitionParameters)? = parameters
override fun invoke() : ManageViewModel
{
// The owner supplier decides the store, read at call time; when that store already holds this view
// model, invoke returns that instance rather than building another.
return fragment.getViewModel(qualifier, owner = owner, clazz = ManageViewModel::class, parameters = parameters)
}
}
