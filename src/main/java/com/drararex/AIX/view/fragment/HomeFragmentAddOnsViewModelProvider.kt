/*
 * A deferred getter for AddOnsViewModel: each call asks Koin for the model in the store named by
 * the owner function, so repeated calls against one store return the same instance.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class HomeFragmentAddOnsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<DefinitionParameters>?
) : Function0<AddOnsViewModel> {
    /**
     * A null qualifier selects the unqualified definition, and null parameters pass no arguments
     * to it.
     */
    override fun invoke(): AddOnsViewModel {
        return fragment.getViewModel(
            this.qualifier,
            owner = this.owner,
            clazz = AddOnsViewModel::class,
            parameters = this.parameters
        )
    }


}
