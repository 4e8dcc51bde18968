/*
 * Produces the BookingViewModel on demand by asking Koin for it through the activity, scoped by
 * the ViewModelOwner that the owner supplier returns and optionally narrowed by the qualifier.
 */
package com.drararex.AIX.view.activity

import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.viewModel.BookingViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class BookingActivityBookingViewModelProvider(
    private val activity: AppCompatActivity,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<DefinitionParameters>?
) : Lambda<BookingViewModel>(0), Function0<BookingViewModel> {
    /**
     * The parameter supplier can be null; it only matters when Koin has to create the view model,
     * not when an existing one is reused.
     */
    override fun invoke(): BookingViewModel {
        return activity.getViewModel(
            qualifier, owner = owner, clazz = BookingViewModel::class, parameters = parameters
        )
    }
}
