/*
 * AbstractItem subtype whose getType returns 2, where EdgeItem returns 1.
 */
package com.drararex.AIX.model.entity

/**
 * rowIndex is kept as its own property and is also passed to AbstractItem.
 */
class EmptyItem(label: String, val rowIndex: Int) :
    AbstractItem(label, rowIndex) {

    override fun getType(): Int {
        return 2
    }
}
