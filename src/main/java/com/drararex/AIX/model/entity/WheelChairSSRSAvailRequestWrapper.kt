/*
 * Wraps only a navToken; the empty braces add nothing beyond the data class defaults.
 */
package com.drararex.AIX.model.entity

data class WheelChairSSRSAvailRequestWrapper(
    val navToken: String
){}
