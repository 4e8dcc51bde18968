/*
 * Resolves the ManageViewModel through Koin's getViewModel on the fragment. The owner function
 * decides which ViewModelStore holds the instance, so a ChangeFlightManageOwner keeps it at
 * activity level.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.ManageViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChangeFlightManageViewModelProvider(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val owner: Function0<ViewModelOwner>,
    val parameters: ParametersDefinition?
) : Function0<ManageViewModel>
{
    /**
     * A null qualifier or parameters selects the default definition, with no injected arguments.
     */
    override fun invoke(): ManageViewModel =
        fragment.getViewModel(qualifier, owner = owner, clazz = ManageViewModel::class, parameters = parameters)
}
