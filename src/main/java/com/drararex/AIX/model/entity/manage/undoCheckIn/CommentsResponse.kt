/*
 * Holds one comment record with a nested point of sale; every field defaults to null.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class CommentsResponse(
    val type: Int? = null,
    val text: String? = null,
    val createdDate: String? = null,
    val pointOfSale: PointOfSaleResponse? = null,
    val commentKey: String? = null
)
