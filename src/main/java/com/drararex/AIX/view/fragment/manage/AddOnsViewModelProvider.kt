/*
 * Resolves an AddOnsViewModel from Koin for a fragment when invoked, using whatever store owner
 * the owner function yields, such as one of the activity or fragment owner classes here.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.AddOnsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class AddOnsViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: Function0<ViewModelOwner>, private val parameters: Function0<DefinitionParameters>?): Lambda<AddOnsViewModel>(0), Function0<AddOnsViewModel> {
    override fun invoke(): AddOnsViewModel {
        // getViewModel returns the instance already held in the owner's ViewModelStore if one
        // exists and creates it otherwise; qualifier and parameters may be null.
        return fragment.getViewModel(qualifier=qualifier, owner=owner, clazz = AddOnsViewModel::class, parameters = parameters)
    }
}
