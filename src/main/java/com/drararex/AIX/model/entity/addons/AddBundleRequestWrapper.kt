/*
 * Pairs one AddBundleRequest with a navToken string in a single value.
 */
package com.drararex.AIX.model.entity.addons

data class AddBundleRequestWrapper(
    val addBundleRequest: AddBundleRequest,
    val navToken: String
)
