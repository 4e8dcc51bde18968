/*
 * Immutable wrapper holding exactly one EmailValidateRequest under the emailValidateRequest
 * property.
 */
package com.drararex.AIX.model.entity

data class EmailValidateRequestWrapper(
    val emailValidateRequest: EmailValidateRequest
)
