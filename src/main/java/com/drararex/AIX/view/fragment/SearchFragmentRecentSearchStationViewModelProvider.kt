/*
 * Resolves a RecentSearchStationViewModel through Koin's getViewModel on the stored fragment,
 * forwarding the qualifier, owner supplier and optional parameter supplier. The owner supplier
 * decides which ViewModelStore keeps the instance, and with it how long the instance lasts.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.RecentSearchStationViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SearchFragmentRecentSearchStationViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<DefinitionParameters>?
) : Lambda<ViewModel>(0), Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // When qualifier and parameters are null, Koin uses the unqualified definition with no
        // parameters.
        return fragment.getViewModel(qualifier, owner = owner, clazz = RecentSearchStationViewModel::class, parameters = parameters)
    }
}
