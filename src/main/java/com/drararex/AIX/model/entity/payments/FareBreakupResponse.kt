/*
 * Gives fare breakup items a named list type; each override only forwards to ArrayList, so it
 * behaves as a plain ArrayList.
 */
package com.drararex.AIX.model.entity.payments

class FareBreakupResponse : ArrayList<FareBreakupResponseItem>(){
    public override val size: Int
        get() = super.size

    public override fun contains(element: FareBreakupResponseItem): Boolean {
        return super.contains(element)
    }

    /**
     * Returns -1 when no item is equal, and items compare field by field.
     */
    public override fun indexOf(element: FareBreakupResponseItem): Int {
        return super.indexOf(element)
    }

    public override fun lastIndexOf(element: FareBreakupResponseItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first equal item, returning false if none matches.
     */
    public override fun remove(element: FareBreakupResponseItem): Boolean {
        return super.remove(element)
    }

    public override fun removeAt(index: Int): FareBreakupResponseItem {
        return super.removeAt(index)
    }
}
