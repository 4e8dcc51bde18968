/*
 * One row of an item name plus four fare-column texts, all nullable.
 */
package com.drararex.AIX.model.entity

data class FlightFareList(
    var txtItemName: String? = null,
    var txtEcoItem: String? = null,
    var txtStdItem: String? = null,
    var txtEcoFlexItem: String? = null,
    var txtPreItem: String? = null,
)
