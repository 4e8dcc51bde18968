/*
 * Carries untyped data and errors values alongside a typed Metadata value.
 */
package com.drararex.AIX.model.entity.addons

data class AddBundleResponse(
    val `data`: Any,
    val errors: Any,
    val metadata: Metadata
)
