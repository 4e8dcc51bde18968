/*
 * Works as a function object that gets a HomeViewModel from Koin, holding the fragment, qualifier,
 * owner supplier and optional parameter supplier as fields.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.HomeViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ChangeFlightSeatSelectionFragmentHomeViewModelGetter(fragment : 
Fragment , qualifier : Qualifier? = null , owner:() -> 
    ViewModelOwner , parameters:(() -> 
    DefinitionParameters)? = null):()-> HomeViewModel
{
val fragment : Fragment = fragment
val qualifier : Qualifier? = qualifier
val owner:() -> ViewModelOwner = owner
val parameters:(() -> DefinitionParameters)? = parameters
override fun invoke() : HomeViewModel
{
// The owner lambda runs here, at call time; a later call reaching the same store returns the
// instance created first.
return fragment.getViewModel(qualifier, owner = owner, clazz = HomeViewModel::class, parameters = parameters)
}
}
