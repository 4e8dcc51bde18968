/*
 * Bundles an AddSSRsRequest with the navToken string sent alongside it.
 */
package com.drararex.AIX.model.entity.addons

data class AddSSRsRequestWrapper(
    val addSSRsRequest: AddSSRsRequest,
    val navToken: String
)
