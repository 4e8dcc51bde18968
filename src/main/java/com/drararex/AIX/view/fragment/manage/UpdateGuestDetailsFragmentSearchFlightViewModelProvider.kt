package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Provides the [SearchFlightViewModel] through Koin
 *
 * @property thisViewModel the fragment requesting the vm
 * @property named the qualifier of the given instance
 * @property ownerProducer producer to link to vm
 * @property parameterList the dynamic arguments of the vm
 * */
class UpdateGuestDetailsFragmentSearchFlightViewModelProvider(
    private val thisViewModel: Fragment,
    private val named: Qualifier?,
    private val ownerProducer: () -> ViewModelOwner,
    private val parameterList: ParametersDefinition?
): () -> ViewModel{
    override operator fun invoke(): ViewModel{
        // Paired with the fragment-scoped owner, this gives a fresh SearchFlightViewModel per
        // fragment instance. The class must match the call-site cast.
        return thisViewModel.getViewModel(named, owner = ownerProducer, clazz = SearchFlightViewModel::class, parameters = parameterList)
    }
}
