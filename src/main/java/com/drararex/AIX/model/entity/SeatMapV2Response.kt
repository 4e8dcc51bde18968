/*
 * Mutable list of SeatMapV2ResponseItem whose removeAt and size overrides only delegate to
 * ArrayList.
 */
package com.drararex.AIX.model.entity

class SeatMapV2Response : ArrayList<SeatMapV2ResponseItem>(){
    override fun removeAt(index: Int): SeatMapV2ResponseItem {
        return super.removeAt(index)
    }
    override val size: Int
        get() = super.size
}
