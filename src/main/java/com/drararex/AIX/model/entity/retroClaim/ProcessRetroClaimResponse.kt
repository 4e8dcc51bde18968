/*
 * Carries a status and a status code, both kept as strings, not numbers.
 */
package com.drararex.AIX.model.entity.retroClaim

data class ProcessRetroClaimResponse(
    val status: String,
    val statusCode: String
)
