package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

/**
 * Resolves the [LoginSignupViewModel] for [fragment] through Koin.
 *
 * @param qualifier - Koin Qualifier for the resolved dependency
 * @param owner - supplies the owner of the view model
 * @param parameters - Koin Parameters passed to constructor or parameterized DSL
 */
public class LoginSignupViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?,
) : Lambda<LoginSignupViewModel>(0), Function0<LoginSignupViewModel> {
    /**
     * Resolution happens per invoke through owner's store; with an activity owner the view model
     * survives this fragment. Invoking before attachment fails if owner calls requireActivity.
     */
    override fun invoke(): LoginSignupViewModel =
        fragment.getViewModel(qualifier, owner = owner, clazz = LoginSignupViewModel::class, parameters = parameters)
}
