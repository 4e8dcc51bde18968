/*
 * Holds four optional point-of-sale codes, each defaulting to null when absent.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class SourcePointOfSaleResponse(
    val agentCode: String?=null,
    val domainCode: String?=null,
    val locationCode: String?=null,
    val organizationCode: String?=null,
)
