/*
 * Holds a customer's hash, name, email and phone; every field has a default, so any of them can be
 * left out at construction.
 */
package com.drararex.AIX.model.entity

data class IdToken(
    val customerHash: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val phone: String = "" ,
)
