/*
 * Resolves a BookingViewModel through Koin when invoked, with the fragment as receiver and the
 * owner function choosing which ViewModelStore holds the instance.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Function class for laziness by KOIN (injection)
 */
private class BookingViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters:(() -> DefinitionParameters)?
): Function0<ViewModel> {
    override operator fun invoke() = with(fragment)
    {
        // Qualifier and parameters pass through unchanged, and the inferred BookingViewModel
        // return type still satisfies Function0<ViewModel>.
        getViewModel(qualifier, owner = owner, clazz = BookingViewModel::class, parameters = parameters)
    }
}
