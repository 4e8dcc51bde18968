package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

/**
 * Resolves the [SearchFlightViewModel] for [fragment] through Koin.
 *
 * @param qualifier - Koin Qualifier for the resolved dependency
 * @param owner - supplies the owner of the view model
 * @param parameters - Koin Parameters passed to constructor or parameterized DSL
 */
public class SearchFlightViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?,
) : Lambda<SearchFlightViewModel>(0), Function0<SearchFlightViewModel> {
    /**
     * The owner lambda decides the store, so passing an activity owner shares this view model
     * across fragments. It is resolved on each invoke, so invoke only while that owner is
     * reachable, for example while attached.
     */
    override fun invoke(): SearchFlightViewModel =
        fragment.getViewModel(qualifier, owner, SearchFlightViewModel::class, parameters)
}
