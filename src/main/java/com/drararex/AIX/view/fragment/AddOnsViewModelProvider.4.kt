/*
 * Wraps Koin's getViewModel as a no-argument function: each invoke resolves AddOnsViewModel for
 * the fragment, using the ViewModelOwner that the owner lambda returns at that moment, plus the
 * optional qualifier and parameters.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class AddOnsViewModelProvider(

	private val fragment: Fragment,

	private val qualifier: Qualifier?,

	private val owner: () -> ViewModelOwner,

	private val parameters: (() -> DefinitionParameters)?

) : Function0<AddOnsViewModel>

{

	override fun invoke(): AddOnsViewModel = fragment.getViewModel(qualifier, owner = owner, clazz = AddOnsViewModel::class, parameters = parameters)

}
