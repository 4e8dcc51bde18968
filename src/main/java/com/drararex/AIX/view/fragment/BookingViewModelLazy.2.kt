/*
 * Resolves BookingViewModel through Koin each time this object is invoked. The store owner comes
 * from the owner lambda, and the optional qualifier and parameters are passed along. Callers get
 * the result typed as the base ViewModel.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.drararex.AIX.viewModel.BookingViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class BookingViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier? = null,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)? = null) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return fragment.getViewModel(qualifier, owner, BookingViewModel::class, parameters)
    }
}
