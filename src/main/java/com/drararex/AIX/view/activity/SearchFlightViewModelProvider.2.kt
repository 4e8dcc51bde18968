/*
 * Resolves the flight search view model via Koin for the stored activity, but only when invoked,
 * letting callers defer creation until first use.
 */
package com.drararex.AIX.view.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class SearchFlightViewModelProvider(
    private val activity: AppCompatActivity,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<ViewModel> {
    /**
     * The owner lambda selects the store that scopes the model, and a null parameter factory
     * supplies no definition parameters.
     */
    override fun invoke(): ViewModel = activity.getViewModel(qualifier, owner = owner, clazz = SearchFlightViewModel::class, parameters = parameters)
}
