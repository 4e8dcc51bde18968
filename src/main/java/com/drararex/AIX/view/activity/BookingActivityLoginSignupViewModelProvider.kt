/*
 * Resolves LoginSignupViewModel through Koin only when invoked, forwarding the captured activity,
 * qualifier, owner supplier and optional parameter supplier to getViewModel without changing them.
 */
package com.drararex.AIX.view.activity

import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.viewModel.LoginSignupViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class BookingActivityLoginSignupViewModelProvider(
    private val activity: AppCompatActivity,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<DefinitionParameters>?
) : Lambda<LoginSignupViewModel>(0), Function0<LoginSignupViewModel> {
    /**
     * With the same owner and qualifier, every call returns the instance already held in that
     * owner's ViewModelStore; Koin creates one only on the first lookup.
     */
    override fun invoke(): LoginSignupViewModel {
        return activity.getViewModel(
            qualifier, owner = owner, clazz = LoginSignupViewModel::class, parameters = parameters
        )
    }
}
