/*
 * Resolves the HomeViewModel through Koin for a fragment, using a qualifier, an owner supplier and
 * optional parameters; as a no-argument function it can back a lazy delegate.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.HomeViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class HomeViewModelProvider(
    private val fragment: Fragment, private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<HomeViewModel> {
    override fun invoke(): HomeViewModel {
        // The null argument supplies no saved-state bundle, and the owner supplier decides which
        // store holds the instance.
        return fragment.getViewModel(qualifier, null, owner, HomeViewModel::class, parameters)
    }
}
