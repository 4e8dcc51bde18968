/*
 * Groups three required, non-null values of types WithPnrG, WithPnrO and WithPnrP into one
 * immutable record.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrContacts(
    val G: WithPnrG,
    val O: WithPnrO,
    val P: WithPnrP
)
