/*
 * Pairs one ProcessRetroClaimEntity with an authorization string, so both pass around as one
 * value.
 */
package com.drararex.AIX.model.entity.retroClaim

data class ProcessRetroClaimEntityWrapper(
    val processRetroClaimEntity: ProcessRetroClaimEntity,
    val authorization: String
)
