/*
 * Defers resolving the AddOnsViewModel through Koin until invoked, passing the captured activity,
 * qualifier, owner supplier and nullable parameter supplier to the lookup unchanged.
 */
package com.drararex.AIX.view.activity

import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.viewModel.AddOnsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class BookingActivityAddOnsViewModelProvider(
    private val activity: AppCompatActivity,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<DefinitionParameters>?
) : Lambda<AddOnsViewModel>(0), Function0<AddOnsViewModel> {
    /**
     * Repeated calls for the same owner and qualifier return the instance stored in the owner's
     * ViewModelStore rather than a new one.
     */
    override fun invoke(): AddOnsViewModel {
        return activity.getViewModel(
            qualifier, owner = owner, clazz = AddOnsViewModel::class, parameters = parameters
        )
    }
}
