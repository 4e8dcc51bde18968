/*
 * Get and set pass through to addonsTweleveMealAdapter; get may return null, since the fragment's
 * field is nullable.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import com.drararex.AIX.view.adapters.checkIn.CheckInAddOnsTweleveAdapter

class ViewModel3TweleveMealAdapterAccessor(private val fragment: CheckInAddOnsAncillaryFragment) {
    fun get(): CheckInAddOnsTweleveAdapter? = fragment.addonsTweleveMealAdapter
    fun set(adapter: CheckInAddOnsTweleveAdapter) {
        fragment.addonsTweleveMealAdapter = adapter
    }
}
