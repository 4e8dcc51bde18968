package com.drararex.AIX.view.adapters.checkIn

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.drararex.AIX.view.fragment.CheckInAddonsViewerFragment
import com.drararex.AIX.view.fragment.CheckInSeatViewerFragment

/**
 * The two pages of the check-in tabs, in the order of the tabs BaseCheckInFragmentFragment adds:
 * add-ons, then seats.
 */
class CheckInTabAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment =
        if (position == 0) CheckInAddonsViewerFragment() else CheckInSeatViewerFragment()

    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence = if (position == 0) "Add-ons" else "Seats"
}
