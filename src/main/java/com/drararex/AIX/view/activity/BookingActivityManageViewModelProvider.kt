/*
 * Holds the inputs for a Koin lookup of ManageViewModel and performs that lookup each time the
 * function is invoked, scoped by the supplied ViewModelOwner.
 */
package com.drararex.AIX.view.activity

import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.viewModel.ManageViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class BookingActivityManageViewModelProvider(
    private val activity: AppCompatActivity,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<DefinitionParameters>?
) : Lambda<ManageViewModel>(0), Function0<ManageViewModel> {
    /**
     * Koin reuses an instance already stored for this class and qualifier; the parameters are read
     * only if it must create one.
     */
    override fun invoke(): ManageViewModel {
        return activity.getViewModel(
            qualifier, owner = owner, clazz = ManageViewModel::class, parameters = parameters
        )
    }
}
