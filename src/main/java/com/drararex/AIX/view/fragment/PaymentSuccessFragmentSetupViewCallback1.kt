package com.drararex.AIX.view.fragment

import androidx.activity.OnBackPressedCallback

/**
 * Registering this enabled blocks back navigation from this screen until the callback is disabled
 * or removed.
 */
class PaymentSuccessFragmentSetupViewCallback1 internal constructor(enabled: Boolean) :
    OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        // Back presses are swallowed on this screen.
    }
}
