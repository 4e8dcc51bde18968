/*
 * Lazily resolves the BookingViewModel through Koin, storing it under whatever owner the supplied
 * function returns, so fragments using the same owner share one instance.
 */
package com.drararex.AIX.view.fragment.account

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the shared [BookingViewModel] for the fragment.
 */
class BookingViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> BookingViewModel {

    /**
     * The owner function is handed to Koin as is; this class never calls it.
     */
    override fun invoke(): BookingViewModel =
        fragment.getViewModel(qualifier, owner = owner, clazz = BookingViewModel::class, parameters = parameters)
}
