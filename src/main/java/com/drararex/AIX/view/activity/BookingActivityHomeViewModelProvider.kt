/*
 * Resolves HomeViewModel lazily through Koin's getViewModel on the activity, with the optional
 * qualifier, the owner supplier and an optional parameter supplier held as fields.
 */
package com.drararex.AIX.view.activity

import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.viewModel.HomeViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class BookingActivityHomeViewModelProvider(
    private val activity: AppCompatActivity,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<DefinitionParameters>?
) : Lambda<HomeViewModel>(0), Function0<HomeViewModel> {
    /**
     * A stored instance in the owner's ViewModelStore is reused; Koin runs the definition, with
     * parameters, only when none exists yet.
     */
    override fun invoke(): HomeViewModel {
        return activity.getViewModel(
            qualifier, owner = owner, clazz = HomeViewModel::class, parameters = parameters
        )
    }
}
