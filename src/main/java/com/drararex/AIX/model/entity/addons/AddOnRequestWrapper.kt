/*
 * Pairs an AddOn, held as addOnRequest, with a navToken string.
 */
package com.drararex.AIX.model.entity.addons

data class AddOnRequestWrapper(
    val addOnRequest: AddOn,
    val navToken: String
)
