package com.drararex.AIX.view.fragment

import android.view.KeyEvent
import android.view.View

// Swallows the back key so the user cannot leave the payment success screen with it.
internal object PaymentSuccessFragmentOnKeyListener : View.OnKeyListener {
	/**
	 * Consumes both down and up back events; every other key returns false and keeps default
	 * handling.
	 */
	override fun onKey(
		view: View?,
		keyCode: Int,
		event: KeyEvent?,
	): Boolean = keyCode == KeyEvent.KEYCODE_BACK
}
