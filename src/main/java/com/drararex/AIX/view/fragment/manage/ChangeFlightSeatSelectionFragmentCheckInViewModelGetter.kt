/*
 * Works as a function object that resolves a CheckInViewModel through Koin, storing the fragment,
 * qualifier, owner supplier and optional parameter supplier until invoke is called.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ChangeFlightSeatSelectionFragmentCheckInViewModelGetter(fragment : 
Fragment , qualifier : Qualifier? = null , owner:() -> 
    ViewModelOwner , parameters:(() -> 
    DefinitionParameters)? = null):()-> 
CheckInViewModel 
{
val fragment : Fragment = fragment
val qualifier : Qualifier? = qualifier
val owner:() -> ViewModelOwner = owner
val parameters:(() -> DefinitionParameters)? = parameters
override fun invoke() : CheckInViewModel
{
// The owner is asked for its store on each call; when that store already holds this view model,
// that instance comes back instead of a new one.
return fragment.getViewModel(qualifier, owner = owner, clazz = CheckInViewModel::class, parameters = parameters)
}
}
