/*
 * Defers resolving BookingViewModel through Koin until invoke is called. The fragment, qualifier,
 * owner supplier and optional parameter supplier are stored untouched.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.ViewModel

class BookingViewModelLazy(private val fragment: Fragment,
                         qualifier: Qualifier?,
                         owner: Function0<ViewModelOwner>,
                         parameters: (() -> DefinitionParameters)?) : Function0<BookingViewModel> {
    private val qualifier: Qualifier? = qualifier
    private val owner: Function0<ViewModelOwner> = owner
    private val parameters: (() -> DefinitionParameters)? = parameters

    /**
     * The owner supplier runs only now, so if it uses requireActivity, as BookingOwner does,
     * calling this before the fragment attaches throws IllegalStateException.
     */
    override fun invoke(): BookingViewModel = fragment.getViewModel(qualifier, owner = owner, clazz = BookingViewModel::class, parameters = parameters)
}
