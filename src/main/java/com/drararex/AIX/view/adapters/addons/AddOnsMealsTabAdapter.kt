/*
 * Feeds a ViewPager the two meal pages, creating a new fragment each time the pager asks for one
 * and resuming only the current page.
 */
package com.drararex.AIX.view.adapters.addons

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.drararex.AIX.view.fragment.addons.AddOnsComplimentaryFragment
import com.drararex.AIX.view.fragment.addons.AddOnsTemptingMealsFragment

/**
 * The two meal tabs of the add-ons meals screen: tempting meals, then complimentary drinks.
 */
class AddOnsMealsTabAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    /**
     * Any position other than 0 yields the complimentary page; getCount of 2 limits the pager to
     * positions 0 and 1.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) AddOnsTemptingMealsFragment() else AddOnsComplimentaryFragment()

    override fun getPageTitle(position: Int): CharSequence =
        if (position == 0) "Tempting Meals" else "Complimentary"
}
