/*
 * Resolves the BookingViewModel from Koin as a no-argument function; the owner function picks
 * which ViewModelStore holds the instance.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class BookingViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<DefinitionParameters>?
) : Function0<BookingViewModel> {
    /**
     * Koin is asked on every call, and an instance already in the owner's store is reused.
     */
    override fun invoke(): BookingViewModel = fragment.getViewModel(qualifier, owner = owner, clazz = BookingViewModel::class, parameters = parameters)
}
