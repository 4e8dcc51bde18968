/*
 * Carries the two strings a delete request sends: the SSR key and token.
 */
package com.drararex.AIX.model.entity.addons

data class DeleteSSRRequest(
    val ssrKey: String,
    val navToken: String
)
