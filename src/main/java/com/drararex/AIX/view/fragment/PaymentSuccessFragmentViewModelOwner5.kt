/*
 * Gives Koin the fragment's hosting activity as the ViewModel owner.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner


import org.koin.androidx.viewmodel.ViewModelOwner

class PaymentSuccessFragmentViewModelOwner5(
	private val fragment: Fragment,
) : Function0<ViewModelOwner> {
	override fun invoke(): ViewModelOwner {
		val activity = fragment.requireActivity()
		// The activity's store keeps ViewModels across this fragment's lifetime and shares them
		// with sibling fragments in the same activity.
		return ViewModelOwner.from(activity as ViewModelStoreOwner)
	}
}
