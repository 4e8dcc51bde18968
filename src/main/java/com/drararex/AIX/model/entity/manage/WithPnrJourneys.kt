package com.drararex.AIX.model.entity.manage

/**
 * One fixed property per journey key, so a response with any other journey key leaves this field
 * unmapped.
 */
data class WithPnrJourneys(
    // Named after the journey key in the response JSON so it maps by name
    val STV_IDgxMH4gfn5CTFJ_MDIvMjYvMjAyMSAwNjoxMH5NQUF_MDIvMjYvMjAyMSAwNzowNX5_: WithPnrJourneyDetail
)
