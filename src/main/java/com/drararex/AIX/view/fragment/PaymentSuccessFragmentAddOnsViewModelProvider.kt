/*
 * Resolves AddOnsViewModel through Koin each time it is invoked. The owner supplier picks the
 * ViewModel store, and the qualifier and parameters pick and configure the Koin definition.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment

import com.drararex.AIX.viewModel.AddOnsViewModel


import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PaymentSuccessFragmentAddOnsViewModelProvider(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val owner: Function0<ViewModelOwner>,
	private val parameters: ParametersDefinition?,
) : Function0<AddOnsViewModel> {
	/**
	 * Calls against an owner that already holds the ViewModel reuse that instance, and the
	 * parameters are ignored.
	 */
	override fun invoke(): AddOnsViewModel = (fragment.getViewModel<AddOnsViewModel>(qualifier, owner = owner, parameters = parameters))
}
