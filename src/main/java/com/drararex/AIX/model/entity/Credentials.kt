/*
 * Immutable login fields; each has a default, so Credentials() builds with no arguments, and most
 * defaults are empty strings.
 */
package com.drararex.AIX.model.entity

data class Credentials(
    val alternateIdentifier: String = "",
    val channelType: String = "",
    val domain: String = "WWW",
    val location: String = "",
    val loginRole: String = "",
    val password: String = "YOUR_PASSWORD",
    val systemName : String = "",
    val username: String = "YOUR_USERNAME"
)
