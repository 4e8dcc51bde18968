/*
 * A mutable list of PaymentTypesResponseItem entries; every override only delegates to ArrayList,
 * so behaviour matches the base class.
 */
package com.drararex.AIX.model.entity.payments

class PaymentTypesResponse : ArrayList<PaymentTypesResponseItem>() {
    /**
     * contains, indexOf, lastIndexOf and remove match items by data-class equality over both
     * details and type.
     */
    override fun contains(element: PaymentTypesResponseItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: PaymentTypesResponseItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: PaymentTypesResponseItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: PaymentTypesResponseItem): Boolean {
        return super.remove(element)
    }

    /**
     * Throws IndexOutOfBoundsException when index falls outside 0 until size.
     */
    override fun removeAt(index: Int): PaymentTypesResponseItem {
        return super.removeAt(index)
    }
}
