/*
 * Wraps a Koin getViewModel lookup for AddOnsViewModel as a no-argument function. It holds the
 * fragment, qualifier, owner supplier and parameter supplier until invoke runs.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class AddOnsViewModelLazy(private val fragment: Fragment,
                         qualifier: Qualifier?,
                         owner: Function0<ViewModelOwner>,
                         parameters: (() -> DefinitionParameters)?) : Function0<AddOnsViewModel> {
    private val qualifier: Qualifier? = qualifier
    private val owner: Function0<ViewModelOwner> = owner
    private val parameters: (() -> DefinitionParameters)? = parameters

    /**
     * Koin is asked again on each call, and the instance comes from the store of whichever owner
     * the supplier returns. A null qualifier selects the unqualified definition.
     */
    override fun invoke(): AddOnsViewModel = fragment.getViewModel(qualifier, owner = owner, clazz = AddOnsViewModel::class, parameters = parameters)
}
