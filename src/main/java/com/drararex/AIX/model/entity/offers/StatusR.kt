/*
 * Like Status but with errorDetails, typed Any so it accepts any value.
 */
package com.drararex.AIX.model.entity.offers

data class StatusR(
    val code: String,
    val errorDetails: Any,
    val message: String
)
