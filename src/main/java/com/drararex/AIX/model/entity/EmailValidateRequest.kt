/*
 * Immutable request values, carried inside EmailValidateRequestWrapper as its only property.
 */
package com.drararex.AIX.model.entity

data class EmailValidateRequest(
    val emailKey: String,
    val deviceType: String
)
