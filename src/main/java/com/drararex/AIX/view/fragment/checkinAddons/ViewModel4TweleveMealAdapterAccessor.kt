/*
 * Exposes the fragment's nullable addonsTweleveMealAdapter by get and set; a read sees whatever
 * the fragment or any Tweleve accessor last assigned.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import com.drararex.AIX.view.adapters.checkIn.CheckInAddOnsTweleveAdapter

/**
 * Writes straight into the fragment's addonsTweleveMealAdapter.
 */
class ViewModel4TweleveMealAdapterAccessor(private val fragment: CheckInAddOnsAncillaryFragment) {
    fun get(): CheckInAddOnsTweleveAdapter? = fragment.addonsTweleveMealAdapter
    fun set(adapter: CheckInAddOnsTweleveAdapter) {
        fragment.addonsTweleveMealAdapter = adapter
    }
}
