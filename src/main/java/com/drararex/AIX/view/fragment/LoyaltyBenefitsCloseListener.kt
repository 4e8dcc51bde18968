package com.drararex.AIX.view.fragment

import android.view.View

/**
 * Hides the second benefits layout; a second tap does nothing more.
 */
object LoyaltyBenefitsCloseListener : View.OnClickListener {
    override fun onClick(v: View) {
        binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
    }
}
