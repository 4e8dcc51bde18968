/*
 * Works as a function object that returns an AddOnsViewModel from Koin, keeping the fragment,
 * qualifier, owner supplier and optional parameter supplier as fields for later calls.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ChangeFlightSeatSelectionFragmentAddOnsViewModelGetter(fragment : 
Fragment , qualifier : Qualifier? = null , owner:() -> 
    ViewModelOwner , parameters:(() -> 
    DefinitionParameters)? = null):()-> AddOnsViewModel 
{
val fragment : Fragment = fragment
val qualifier : Qualifier? = qualifier
val owner:() -> ViewModelOwner = owner
val parameters:(() -> DefinitionParameters)? = parameters
override fun invoke() : AddOnsViewModel
{
// The owner supplier is called here, so the store is picked at call time, and calls that reach the
// same store share one instance.
return fragment.getViewModel(qualifier, owner = owner, clazz = AddOnsViewModel::class, parameters = parameters)
}
}
