/*
 * Holds five nullable name parts (title, first, middle, last and suffix) and a mutable id starting
 * at 0.
 */
package com.drararex.AIX.model.entity.shoppingCart

class AbandonedENameContactTable(
    val first: String?,
    val last: String?,
    val middle: String?,
    val suffix: String?,
    val title: String?
) {
    var id = 0
}
