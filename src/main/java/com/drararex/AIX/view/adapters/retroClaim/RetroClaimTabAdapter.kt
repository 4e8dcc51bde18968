/*
 * Supplies ViewPager2 pages for the claim screen. When flag is true there are two pages, terms
 * then FAQs; when it is false there is only the FAQs page.
 */
package com.drararex.AIX.view.adapters.retroClaim

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.drararex.AIX.view.fragment.retroClaim.ClaimFAQsFragment
import com.drararex.AIX.view.fragment.retroClaim.ClaimTermsAndConditionFragment

class RetroClaimTabAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    var flag: Boolean
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    val tabItemList = listOf(
        "Terms & Condition",
        "FAQs"
    )

    val tabItemList1 = listOf(
        "FAQs"
    )

    override fun getItemCount(): Int {
       // The title lists only set the count here: true gives 2 pages and false gives 1.
       return if(flag) tabItemList.size else tabItemList1.size
    }

    /**
     * In both modes, any position outside the expected range falls back to the terms page.
     */
    override fun createFragment(position: Int): Fragment {
        return if(flag){
            when (position) {
                0 -> ClaimTermsAndConditionFragment()
                1 -> ClaimFAQsFragment()
                else -> ClaimTermsAndConditionFragment()
            }
        } else{
            when (position) {
                0 -> ClaimFAQsFragment()
                else -> ClaimTermsAndConditionFragment()
            }
        }

    }
}
