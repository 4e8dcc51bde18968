/*
 * Holds a discovery result; offerList and status both default to null when absent.
 */
package com.drararex.AIX.model.entity.offers

data class DiscoverOffersResponse(
    val offerList: List<Offer>? = null,
    val status: Status? = null
)
