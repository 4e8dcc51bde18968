/*
 * Wraps Koin's getViewModel as a no-argument function: each invoke resolves ManageViewModel for
 * the fragment, using the ViewModelOwner the owner lambda returns at that moment, plus the
 * optional qualifier and parameters.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.ManageViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ManageViewModelProvider(

	private val fragment: Fragment,

	private val qualifier: Qualifier?,

	private val owner: () -> ViewModelOwner,

	private val parameters: (() -> DefinitionParameters)?

) : Function0<ManageViewModel>

{

	override fun invoke(): ManageViewModel = fragment.getViewModel(qualifier, owner, ManageViewModel::class, parameters)

}
