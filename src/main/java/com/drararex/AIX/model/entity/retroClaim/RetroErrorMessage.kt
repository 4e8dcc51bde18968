/*
 * Groups an error's code, message, background and image as four strings.
 */
package com.drararex.AIX.model.entity.retroClaim

data class RetroErrorMessage(
    val errorCode: String,
    val errorMessage: String,
    val errorBackground: String,
    val errorImg: String
)
