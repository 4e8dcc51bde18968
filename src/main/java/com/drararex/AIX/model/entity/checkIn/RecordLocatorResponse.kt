package com.drararex.AIX.model.entity.checkIn

/**
 * errors is typed Any, and idProduct falls back to false when built in Kotlin without it.
 */
data class RecordLocatorResponse(
    val AnonymousToken: String,
    val autoSeat: AutoSeat,
    val data: DataC,
    val errors: Any,
    val idProduct: Boolean = false,
    val navToken: NavToken
) {
    /** The token under the name most callers read (its own JVM name: both would be getAnonymousToken). */
    @get:JvmName("anonymousTokenValue")
    val anonymousToken: String get() = AnonymousToken
}
