/*
 * On click, hides the second loyalty benefits layout with GONE, so it no longer takes up layout
 * space.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import com.drararex.AIX.databinding.FragmentOtherContactsBinding

class LoyaltyBenefitsCloseListener(private val binding: FragmentOtherContactsBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
    }
}
