/*
 * Resolves an AddOnsViewModel for the fragment through Koin when invoked, so it can serve as a ()
 * -> ViewModel factory, for example behind a lazy delegate.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class AddOnsViewModelProvider(val fragment: Fragment, val qualifier: Qualifier?, val owner: () -> ViewModelOwner, val parameters: (() -> DefinitionParameters)?) : () -> ViewModel{
    override fun invoke(): ViewModel {
        // The owner lambda picks whose ViewModelStore holds the instance, so an activity owner
        // lets sibling fragments receive one shared AddOnsViewModel.
        return fragment.getViewModel(qualifier, owner = owner, clazz = AddOnsViewModel::class, parameters = parameters)
    }
}
