/*
 * Wraps a reply whose data and errors are typed Any, beside a Metadata value.
 */
package com.drararex.AIX.model.entity.addons

data class DeleteSSRResponse(
    val data: Any,
    val errors: Any,
    val metadata: Metadata
)
