/*
 * Holds one SSR entry as four nullable strings, plus a mutable id that starts at 0.
 */
package com.drararex.AIX.model.entity.shoppingCart

class AbandonedSSrsTable(
    val count: String?,
    val note: String?,
    val operation: String?,
    val ssrKey: String?
){
    var id = 0
}
