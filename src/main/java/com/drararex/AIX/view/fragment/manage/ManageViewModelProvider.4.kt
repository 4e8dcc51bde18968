/*
 * Resolves the manage view model through Koin each time it is invoked. It forwards the qualifier,
 * owner function and parameters to the fragment's view-model lookup.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.ManageViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class ManageViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: ParametersDefinition?
) : Function0<ManageViewModel> {

    /**
     * The owner function picks the store. With an activity owner, repeated calls from any fragment
     * there return one shared instance.
     */
    override fun invoke(): ManageViewModel =
        fragment.getViewModel(
            qualifier,
            owner,
            ManageViewModel::class,
            parameters
        )
}
