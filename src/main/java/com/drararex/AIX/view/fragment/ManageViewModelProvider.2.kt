package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.ManageViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

/**
 * Resolves the [ManageViewModel] for [fragment] through Koin.
 *
 * @param qualifier - Koin Qualifier for the resolved dependency
 * @param owner - supplies the owner of the view model
 * @param parameters - Koin Parameters passed to constructor or parameterized DSL
 */
public class ManageViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?,
) : Lambda<ManageViewModel>(0), Function0<ManageViewModel> {
    /**
     * The view model store comes from owner, so the instance is shared or private depending on
     * what owner returns. Koin parameters are used only when a new instance is created.
     */
    override fun invoke(): ManageViewModel =
        fragment.getViewModel(qualifier, owner, ManageViewModel::class, parameters)
}
