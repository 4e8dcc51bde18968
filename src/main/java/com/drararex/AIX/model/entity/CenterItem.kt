/*
 * AbstractItem subtype that passes label and seat index to its parent and reports type 0.
 */
package com.drararex.AIX.model.entity

class CenterItem(label: String?, seatIndex: Int) :  AbstractItem(label, seatIndex) {
    override fun getType(): Int = 0
}
