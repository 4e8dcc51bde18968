/*
 * Fetches a CheckInViewModel through Koin whenever it is invoked, for the held fragment. It passes
 * the qualifier, the owner supplier and the optional parameters on unchanged. The owner decides
 * the lifetime and sharing, for example activity scope when paired with an activity owner.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ManagePaymentsFragmentCheckInViewModel(private val fragment: Fragment,
                                                      private val qualifier: Qualifier?, private val owner:
                                                      Function0<ViewModelOwner>,
                                                      private val parameters: Function0<DefinitionParameters>?) :
        Function0<CheckInViewModel> {
    override fun invoke(): CheckInViewModel {
        // The class is given explicitly, so the result is always a CheckInViewModel, whatever the
        // qualifier is.
        return fragment.getViewModel(qualifier, owner = owner, clazz = CheckInViewModel::class, parameters = parameters)
    }
}
