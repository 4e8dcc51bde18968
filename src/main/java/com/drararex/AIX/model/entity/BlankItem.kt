package com.drararex.AIX.model.entity

/**
 * A placeholder cell that keeps a label and seat index but reports type 3, unlike other items.
 */
class BlankItem(label: String, seatIndex: Int) : AbstractItem(label, seatIndex) {
    // item type id of a blank cell
    override fun getType(): Int = 3
}
