package com.drararex.AIX.view.fragment

import android.view.View

/**
 * Hides the first loyalty text; a second tap does nothing more.
 */
object LoyaltyTatuNeuCloseListener : View.OnClickListener{
    override fun onClick(v: View) {
        binding.loyaltyTatuNeuTextOne.visibility = View.GONE
    }
}
