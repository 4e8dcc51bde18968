/*
 * Gives get and set access to the fragment's addonsTweleveMealAdapter; the ViewModel3 and
 * ViewModel4 Tweleve accessors share this same field.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import com.drararex.AIX.view.adapters.checkIn.CheckInAddOnsTweleveAdapter

class ViewModel2TweleveMealAdapterAccessor(private val fragment: CheckInAddOnsAncillaryFragment) {
    fun get(): CheckInAddOnsTweleveAdapter? = fragment.addonsTweleveMealAdapter
    fun set(adapter: CheckInAddOnsTweleveAdapter) {
        fragment.addonsTweleveMealAdapter = adapter
    }
}
