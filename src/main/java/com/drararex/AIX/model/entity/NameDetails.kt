/*
 * Holds a salutation and name parts; middle name and update date are untyped.
 */
package com.drararex.AIX.model.entity

data class NameDetails(
    val dateUpdated: Any,
    val firstName: String,
    val lastName: String,
    val middleName: Any,
    val salutation: String
)
