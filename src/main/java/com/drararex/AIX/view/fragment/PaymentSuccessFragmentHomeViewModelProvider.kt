/*
 * Resolves HomeViewModel through Koin on each invoke, passing the stored qualifier, owner supplier
 * and parameters. The owner supplier decides which ViewModel store keeps the instance.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment

import com.drararex.AIX.viewModel.HomeViewModel


import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PaymentSuccessFragmentHomeViewModelProvider(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val owner: Function0<ViewModelOwner>,
	private val parameters: ParametersDefinition?,
) : Function0<HomeViewModel> {
	/**
	 * If the owner's store already has this ViewModel, the same instance comes back and the
	 * parameters go unused.
	 */
	override fun invoke(): HomeViewModel = (fragment.getViewModel<HomeViewModel>(qualifier, owner = owner, parameters = parameters))
}
