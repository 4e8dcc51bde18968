package com.drararex.AIX.model.entity.shoppingCart

/**
 * A saved-cart passenger's name (table passenger_name); first and last are stored encrypted.
 */
class AbandonedNameTable(
    val first: String?,
    val last: String?,
    val title: String?
) {
    /**
     * id starts at 0; the constructor never sets it.
     */
    var id = 0
}
