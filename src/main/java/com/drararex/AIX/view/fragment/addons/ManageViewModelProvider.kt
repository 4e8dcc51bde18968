/*
 * Defers a Koin lookup of ManageViewModel until invoke runs, so a fragment can hold it as a () ->
 * ManageViewModel.
 */
package com.drararex.AIX.view.fragment.addons

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.ManageViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ManageViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<ManageViewModel> {

    override fun invoke(): ManageViewModel {
        // Owner is evaluated only now; an activity owner shares the instance across fragments, a
        // fragment owner keeps it private.
        return fragment.getViewModel(qualifier, owner = owner, clazz = ManageViewModel::class, parameters = parameters)
    }
}
