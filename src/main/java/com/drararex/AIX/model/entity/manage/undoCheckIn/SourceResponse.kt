/*
 * Mirrors SourcePointOfSaleResponse's four codes and adds two fields; every field defaults to
 * null.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class SourceResponse(
    val isoCountryCode: Any?=null,
    val sourceSystemCode: Any?=null,
    val agentCode: String?=null,
    val domainCode: String?=null,
    val locationCode: String?=null,
    val organizationCode: String?=null,
)
