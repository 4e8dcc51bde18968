/*
 * Holds a message and a status, both as non-null strings.
 */
package com.drararex.AIX.model.entity.checkIn

data class AddDeclarationResponse(
    val message: String,
    val status: String
)
