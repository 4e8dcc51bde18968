/*
 * Resolves CheckInViewModel through Koin's Android view-model lookup for an activity, in two
 * forms: a lambda that takes the activity, qualifier, owner supplier and optional parameter
 * supplier, and a class that holds those same four values until it is invoked.
 */
package com.drararex.AIX.view.activity

import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.ViewModel

internal val checkInViewModelProvider =
        { activity: AppCompatActivity, qualifier: Qualifier?, owner: Function0<ViewModelOwner>,
                parameters: Function0<DefinitionParameters>? ->
            activity.getViewModel(qualifier, owner = owner, clazz = CheckInViewModel::class, parameters = parameters)
        }

/**
 * Holding the arguments turns the lookup into a plain () -> ViewModel that can be passed around
 * and run later; the result is typed only as ViewModel, so callers cast it to CheckInViewModel.
 */
class CheckInViewModelProvider(
    private val activity: AppCompatActivity,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<ViewModel> {
    /**
     * Each call repeats the lookup, and the owner supplier decides which ViewModelStore keeps the
     * instance.
     */
    override fun invoke(): ViewModel = activity.getViewModel(qualifier, owner = owner, clazz = CheckInViewModel::class, parameters = parameters)
}
