package com.drararex.AIX.model.entity.manage

/**
 * Only this one fixed key is modelled; entries under other keys have no property.
 */
data class WithoutPnrJourneys(
    // The property name is the serialized key of this entry.
    val STV_IDgxMH4gfn5CTFJ_MDIvMjYvMjAyMSAwNjoxMH5NQUF_MDIvMjYvMjAyMSAwNzowNX5_: WithoutPnrTotals
)
