/*
 * Gets a HomeViewModel from Koin whenever it is invoked. The ViewModelOwner from the owner lambda
 * decides which store holds it. The qualifier and parameters select the definition and feed its
 * construction.
 */
package com.drararex.AIX.view.fragment.farebreakup

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.HomeViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class HomeViewModelProvider constructor(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<HomeViewModel> {
    override fun invoke(): HomeViewModel{
        // A second call against the same live owner yields the existing HomeViewModel.
        val viewModel: HomeViewModel = this.fragment.getViewModel(
            this.qualifier,
            this.owner,
            HomeViewModel::class,
            this.parameters
        )
       return viewModel
    }
}
