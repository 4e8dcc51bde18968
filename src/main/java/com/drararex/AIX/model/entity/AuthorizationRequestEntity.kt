/*
 * Every field has a default, so the class can be built with no arguments.
 */
package com.drararex.AIX.model.entity

data class AuthorizationRequestEntity(
    val applicationName: String = "",
    val credentials: Credentials = Credentials()
)
