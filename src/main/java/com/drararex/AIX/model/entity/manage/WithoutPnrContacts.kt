/*
 * Groups three required contact entries, one each of WithoutPnrG, WithoutPnrO and WithoutPnrP.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrContacts(
    val G: WithoutPnrG,
    val O: WithoutPnrO,
    val P: WithoutPnrP
)
