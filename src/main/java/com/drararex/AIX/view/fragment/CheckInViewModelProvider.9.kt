/*
 * Defers the lookup of a CheckInViewModel until invoke, which asks Koin's getViewModel for it; it
 * fits wherever a zero-argument ViewModel factory is expected.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Provides a CheckInViewModel shared through the given owner.
 */
class CheckInViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<ViewModel> {
    /**
     * Koin calls owner to pick the ViewModelStore, so callers that share one owner, such as the
     * activity, get one instance; null qualifier or parameters mean none.
     */
    override fun invoke(): ViewModel =
        fragment.getViewModel(qualifier, owner, CheckInViewModel::class, parameters)
}
