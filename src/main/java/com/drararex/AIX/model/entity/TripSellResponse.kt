/*
 * Models a trip sell response as a mutable list of per-passenger items. Every override only calls
 * its ArrayList counterpart, so the type behaves like a plain list.
 */
package com.drararex.AIX.model.entity

import java.util.ArrayList

class TripSellResponse : ArrayList<TripSellResponseItem>(){
    override val size: Int
        get() = super.size

    override fun contains(element: TripSellResponseItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: TripSellResponseItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TripSellResponseItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first item equal under data-class equality, and returns false when none
     * matches.
     */
    override fun remove(element: TripSellResponseItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): TripSellResponseItem {
        return super.removeAt(index)
    }
}
