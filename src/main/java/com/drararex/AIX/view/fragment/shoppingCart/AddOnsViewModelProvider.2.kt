/*
 * Resolves an AddOnsViewModel through Koin each time invoke runs, passing along the stored
 * qualifier, owner and parameter functions unchanged.
 */
package com.drararex.AIX.view.fragment.shoppingCart

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

internal class AddOnsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val `owner`: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?,
) : Function0<AddOnsViewModel> {
    /**
     * The owner function picks the view model store, so an activity-scoped owner returns one
     * shared instance; a null qualifier or parameters means the unqualified definition with no
     * arguments.
     */
    override fun invoke(): AddOnsViewModel {
        return fragment.getViewModel(
            qualifier = qualifier,
            `owner` = `owner`,
            clazz = AddOnsViewModel::class,
            parameters = parameters
        )
    }
}
