/*
 * Resolves the add-ons view model through Koin each time it is invoked. It passes the stored
 * qualifier, owner function and parameters to the fragment's view-model lookup.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class AddOnsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: ParametersDefinition?
) : Function0<AddOnsViewModel> {

    /**
     * The owner function picks the store that holds the instance. With an activity owner, repeated
     * calls share one view model.
     */
    override fun invoke(): AddOnsViewModel =
        fragment.getViewModel(
            qualifier,
            owner,
            AddOnsViewModel::class,
            parameters
        )
}
