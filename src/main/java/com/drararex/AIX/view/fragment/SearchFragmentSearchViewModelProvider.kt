/*
 * Resolves a SearchViewModel through Koin's getViewModel on the stored fragment, using the given
 * qualifier, owner supplier and optional parameters. The ViewModelStore that the owner supplier
 * names keeps the instance, so the same owner yields the same instance.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.SearchViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SearchFragmentSearchViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<DefinitionParameters>?
) : Lambda<ViewModel>(0), Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Null qualifier and parameters fall back to the plain definition with no arguments.
        return fragment.getViewModel(qualifier, owner = owner, clazz = SearchViewModel::class, parameters = parameters)
    }
}
