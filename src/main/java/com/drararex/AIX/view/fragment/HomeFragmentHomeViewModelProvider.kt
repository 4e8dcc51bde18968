/*
 * Defers resolving HomeViewModel until first invoked, then asks Koin for it in the store chosen by
 * the owner function, creating it there only when it is absent.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.HomeViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class HomeFragmentHomeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<DefinitionParameters>?
) : Function0<HomeViewModel> {
    /**
     * Needs Koin started and a definition for HomeViewModel, otherwise resolution throws at this
     * call.
     */
    override fun invoke(): HomeViewModel {
        return fragment.getViewModel(
            this.qualifier,
            owner = this.owner,
            clazz = HomeViewModel::class,
            parameters = this.parameters
        )
    }


}
