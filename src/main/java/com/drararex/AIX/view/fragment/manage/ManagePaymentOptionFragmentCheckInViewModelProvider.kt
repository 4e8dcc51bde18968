/*
 * Looks up the CheckInViewModel through Koin each time it is invoked, using the owner lambda to
 * decide which store holds it.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ManagePaymentOptionFragmentCheckInViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<CheckInViewModel> {
    /**
     * The qualifier and parameter factory pass straight to getViewModel; a null qualifier selects
     * the default definition and null parameters injects none.
     */
    override operator fun invoke(): CheckInViewModel = fragment.getViewModel(qualifier, owner = owner, clazz = CheckInViewModel::class, parameters = parameters)
}
