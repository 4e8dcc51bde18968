package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Provides the shared [CheckInViewModel] through Koin
 *
 * @property thisSharedViewModel the fragment requesting the vm
 * @property named the qualifier of the given instance
 * @property ownerProducer producer to link to vm
 * @property parameterList the dynamic arguments of the vm
 * */
class UpdateGuestDetailsFragmentCheckInViewModelProvider(
    private val thisSharedViewModel: Fragment,
    private val named: Qualifier?,
    private val ownerProducer: () -> ViewModelOwner,
    private val parameterList: ParametersDefinition?
): () -> ViewModel{
    override operator fun invoke(): ViewModel{
        // The instance lives as long as the owner that ownerProducer returns. The class passed
        // must stay CheckInViewModel to match the cast at the call site, or it fails at runtime.
        return thisSharedViewModel.getViewModel(named, owner = ownerProducer, clazz = CheckInViewModel::class, parameters = parameterList)
    }
}
