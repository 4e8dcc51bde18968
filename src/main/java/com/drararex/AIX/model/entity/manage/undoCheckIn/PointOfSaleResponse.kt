/*
 * Groups four optional code strings; PaymentsResponse keeps one of these in its pointOfSale field.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class PointOfSaleResponse(
    val agentCode: String? = null,
    val domainCode: String? = null,
    val locationCode: String? = null,
    val organizationCode: String? = null
)
