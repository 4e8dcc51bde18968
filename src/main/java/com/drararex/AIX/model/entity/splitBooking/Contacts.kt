/*
 * Holds a single value under the property P, with equality and copy generated by the data class.
 */
package com.drararex.AIX.model.entity.splitBooking

data class Contacts(
        val P: P
)
