/*
 * Holds a deferred lookup of BookingViewModel as a zero-argument function. Running it asks the
 * owner lambda for the current owner, and Koin then returns the instance kept in that owner's
 * store.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [BookingViewModel] for [fragment] with the given owner.
 */
class BookingViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> BookingViewModel {
    /**
     * Two calls that yield the same owner store give back one shared instance. The parameters are
     * used only the first time.
     */
    override fun invoke(): BookingViewModel =
        fragment.getViewModel(
            qualifier,
            owner,
            BookingViewModel::class,
            parameters
        )
}
