/*
 * Same two flags, but notifyContacts has no default and must always be passed.
 */
package com.drararex.AIX.model.entity

data class CommitRequestZeroPriceReq (
    val restrictionOverride: Boolean = false,
    val notifyContacts: Boolean
)
