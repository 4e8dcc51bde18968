/*
 * A list of CustomerNumberResponseItem whose overrides only call the ArrayList versions, so it
 * behaves exactly like a plain ArrayList.
 */
package com.drararex.AIX.model.entity.loginSignup

class CustomerNumberResponse : ArrayList<CustomerNumberResponseItem>(){
    /**
     * contains, indexOf, lastIndexOf and remove match items by data class equality, which compares
     * every field of the item.
     */
    override fun contains(element: CustomerNumberResponseItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: CustomerNumberResponseItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: CustomerNumberResponseItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: CustomerNumberResponseItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): CustomerNumberResponseItem {
        return super.removeAt(index)
    }
}
