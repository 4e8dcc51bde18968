/*
 * Resolves AddOnsViewModel through Koin for a fragment, passing on the caller's qualifier, owner
 * and parameters. Paired with AddOnsViewModelOwner, it returns the instance held by the activity's
 * store.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class AddOnsViewModelProvider(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val owner: () -> ViewModelOwner,
        private val parameters: (() -> DefinitionParameters)?
) : Function0<AddOnsViewModel> {

    override fun invoke(): AddOnsViewModel {
        // A null qualifier selects the unqualified definition. The owner lambda picks the store,
        // so a repeated call returns the same stored instance.
        return fragment.getViewModel(qualifier, owner = owner, clazz = AddOnsViewModel::class, parameters = parameters)
    }
}
