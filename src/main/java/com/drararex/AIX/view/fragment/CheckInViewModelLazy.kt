/*
 * Resolves CheckInViewModel from Koin when invoked, using the stored qualifier, owner supplier and
 * parameters.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CheckInViewModelLazy(private val fragment: Fragment,
                           qualifier: Qualifier?,
                           owner: Function0<ViewModelOwner>,
                           parameters: (() -> DefinitionParameters)?) : Function0<CheckInViewModel> {
    /**
     * The three constructor values are stored here unchanged and are not read until invoke runs.
     */
    private val qualifier: Qualifier? = qualifier
    private val owner: Function0<ViewModelOwner> = owner
    private val parameters: (() -> DefinitionParameters)? = parameters

    /**
     * Passing an activity-based owner such as CheckInOwner lets fragments in one activity share a
     * single CheckInViewModel.
     */
    override fun invoke(): CheckInViewModel = fragment.getViewModel(qualifier, owner = owner, clazz = CheckInViewModel::class, parameters = parameters)
}
