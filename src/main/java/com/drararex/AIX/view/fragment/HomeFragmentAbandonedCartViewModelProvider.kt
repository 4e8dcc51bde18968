/*
 * A deferred getter for AbandonedCartViewModel: each call has Koin look the model up in the
 * ViewModelStore picked by the owner function, and build it from its definition only when that
 * store has none.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.AbandonedCartViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class HomeFragmentAbandonedCartViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<DefinitionParameters>?
) : Function0<AbandonedCartViewModel> {
    /**
     * The owner function runs on every call, so invoke only once the fragment can reach that
     * store.
     */
    override fun invoke(): AbandonedCartViewModel {
        return fragment.getViewModel(
            this.qualifier,
            owner = this.owner,
            clazz = AbandonedCartViewModel::class,
            parameters = this.parameters
        )
    }


}
