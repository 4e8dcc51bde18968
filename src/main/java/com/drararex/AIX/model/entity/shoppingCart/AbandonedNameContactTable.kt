/*
 * Holds five nullable name parts, the same fields as AbandonedENameContactTable, each instance
 * with its own id.
 */
package com.drararex.AIX.model.entity.shoppingCart

class AbandonedNameContactTable(
    val first: String?,
    val last: String?,
    val middle: String?,
    val suffix: String?,
    val title: String?
) {
    var id = 0
}
