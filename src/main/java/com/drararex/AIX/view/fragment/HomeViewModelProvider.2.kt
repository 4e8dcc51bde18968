package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.HomeViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

/**
 * Resolves the [HomeViewModel] for [fragment] through Koin.
 *
 * @param qualifier - Koin Qualifier for the resolved dependency
 * @param owner - supplies the owner of the view model
 * @param parameters - Koin Parameters passed to constructor or parameterized DSL
 */
public class HomeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?,
) : Lambda<HomeViewModel>(0), Function0<HomeViewModel> {
    /**
     * Owner is evaluated during invoke; an activity owner keeps this view model alive across
     * fragment recreation. Invoking while detached fails if owner needs requireActivity.
     */
    override fun invoke(): HomeViewModel =
        fragment.getViewModel(qualifier, owner, HomeViewModel::class, parameters)
}
