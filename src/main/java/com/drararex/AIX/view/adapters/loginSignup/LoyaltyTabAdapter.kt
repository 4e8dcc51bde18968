/*
 * Builds each page from its tab position, while the title list alone sets the page count, so
 * adding a tab needs both a new title and a matching branch in getItem.
 */
package com.drararex.AIX.view.adapters.loginSignup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.drararex.AIX.view.fragment.account.AllTiersLoyaltyFragment
import com.drararex.AIX.view.fragment.account.BenefitsLoyaltyFragment
import com.drararex.AIX.view.fragment.account.DetailsLoyaltyFragment

/**
 * The three NeuPass pages of the loyalty screen, in tab order: 0 details, 1 benefits, 2 all tiers.
 */
class LoyaltyTabAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = listOf("My Details", "Benefits", "All tiers")

    /**
     * Returns a new fragment on each call, and any position above 1 gets the all-tiers page.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> DetailsLoyaltyFragment()
        1 -> BenefitsLoyaltyFragment()
        else -> AllTiersLoyaltyFragment()
    }

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
