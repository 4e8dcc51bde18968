/*
 * On click, hides the first loyalty TatuNeu text with GONE, so it is removed from the layout
 * entirely.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import com.drararex.AIX.databinding.FragmentOtherContactsBinding

class LoyaltyTatuNeuCloseListener(private val binding: FragmentOtherContactsBinding) : View.OnClickListener{
    override fun onClick(v: View) {
        binding.loyaltyTatuNeuTextOne.visibility = View.GONE
    }
}
