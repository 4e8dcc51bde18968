/*
 * Holds a response whose data and errors stay untyped, beside typed Metadata.
 */
package com.drararex.AIX.model.entity.addons

data class AddSSRsResponse(
    val `data`: Any,
    val errors: Any,
    val metadata: Metadata
)
