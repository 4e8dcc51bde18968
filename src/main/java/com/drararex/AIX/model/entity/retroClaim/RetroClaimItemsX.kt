/*
 * Groups the footer, header and responsive grid sections into one nested item.
 */
package com.drararex.AIX.model.entity.retroClaim

data class RetroClaimItemsX(
    val footer: RetroClaimFooter,
    val header: RetroClaimHeader,
    val responsivegrid: RetroClaimResponsivegrid
)
