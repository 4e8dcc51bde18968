/*
 * Resolves a ManageViewModel with Koin's getViewModel for the stored fragment, using the given
 * qualifier, owner supplier and optional parameters. The store of the owner that the owner
 * function returns keeps the instance, so calls with the same owner get the same one.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SearchFragmentManageViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<DefinitionParameters>?
) : Lambda<ViewModel>(0), Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Nulls for qualifier or parameters mean the default definition and no extra arguments.
        return fragment.getViewModel(qualifier, owner = owner, clazz = ManageViewModel::class, parameters = parameters)
    }
}
