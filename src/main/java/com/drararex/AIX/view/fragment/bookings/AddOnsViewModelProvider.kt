/*
 * Lets a fragment obtain its AddOnsViewModel from Koin only when invoke is called, so the lookup
 * can be deferred.
 */
package com.drararex.AIX.view.fragment.bookings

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
    /**
     * The owner lambda chooses the ViewModelStore, and with an ActivityViewModelOwner the
     * fragments of one activity share the instance.
     */
    override fun invoke(): AddOnsViewModel =
        fragment.getViewModel(qualifier, owner = owner, clazz = AddOnsViewModel::class, parameters = parameters)
}
