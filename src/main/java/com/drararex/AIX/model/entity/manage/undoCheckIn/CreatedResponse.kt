/*
 * Holds four optional string codes, each null unless supplied at construction.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class CreatedResponse(
    val agentCode: String? = null,
    val domainCode: String? = null,
    val locationCode: String? = null,
    val organizationCode: String? = null
)
