/*
 * AbstractItem subtype whose getType returns 1, where EmptyItem returns 2.
 */
package com.drararex.AIX.model.entity

class EdgeItem(label: String, seatIndex: Int) :
    AbstractItem(label, seatIndex) {
    override fun getType(): Int {
        return 1
    }
}
