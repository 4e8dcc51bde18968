/*
 * Resolves CheckInViewModel through Koin each time it is invoked, passing the fragment, qualifier,
 * owner factory and optional parameter factory through unchanged. The owner factory runs inside
 * that call, so an activity-based owner needs the fragment already attached.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class CheckInViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel =
        fragment.getViewModel(qualifier, owner, CheckInViewModel::class, parameters)
}
