/*
 * Holds a message string and a status string, with no defaults.
 */
package com.drararex.AIX.model.entity.addons

data class AddOnResponse(
    val message: String,
    val status: String
)
