/*
 * Pairs an Ssr with its MultiSSRCard, and the generated equals and copy use both.
 */
package com.drararex.AIX.model.entity.addons

data class AvailMultiSSRSsrs(
        val multiSsr: Ssr,
        val multiSsrCard: MultiSSRCard
)
