package com.drararex.AIX.view.fragment.manage

import java.lang.Runnable

/**
 * Triggers the same path as a user tap on btnGetItinerary.
 */
internal object ManageWithPNRFragmentOnStart2 : Runnable {
    override fun run() {
        binding.btnGetItinerary.performClick()
    }
}
