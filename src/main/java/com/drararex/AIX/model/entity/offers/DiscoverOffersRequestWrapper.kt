/*
 * Pairs a discovery request with an optional navToken, which defaults to null.
 */
package com.drararex.AIX.model.entity.offers

data class DiscoverOffersRequestWrapper(
    val navToken: String? = null,
    val request: DiscoverOffersRequest
)
