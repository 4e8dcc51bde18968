package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

/**
 * Resolves the [CheckInViewModel] for [fragment] through Koin.
 *
 * @param qualifier - Koin Qualifier for the resolved dependency
 * @param owner - supplies the owner of the view model
 * @param parameters - Koin Parameters passed to constructor or parameterized DSL
 */
public class CheckInViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?,
) : Lambda<CheckInViewModel>(0), Function0<CheckInViewModel> {
    /**
     * The qualifier and owner together select the instance, so two callers with the same owner and
     * qualifier get the same CheckInViewModel. Parameters are applied only on first creation.
     */
    override fun invoke(): CheckInViewModel =
        fragment.getViewModel(qualifier, owner, CheckInViewModel::class, parameters)
}
