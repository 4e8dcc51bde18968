/*
 * Holds five required strings; the departure date stays plain text and nothing here parses or
 * validates it.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrRequestEntity(
    val departureDate: String,
    val origin: String,
    val destination: String,
    val lastName: String,
    val sessionType: String
)
