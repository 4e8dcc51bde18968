/*
 * Gives the fragment's host activity as the ViewModelStore owner, which lets sibling fragments
 * reach one shared booking view model.
 */
package com.drararex.AIX.view.fragment.shoppingCart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

internal class BookingViewModelOwner(private val fragment: Fragment) : Function0<ViewModelOwner> {
	override fun invoke(): ViewModelOwner {
		// Calling this before the fragment is attached makes requireActivity throw
		// IllegalStateException.
		val activity = this.fragment.requireActivity()
		return ViewModelOwner.Companion.from(activity as ViewModelStoreOwner)
	}
}
