/*
 * Birth date, nationality and gender, all strings; gender is text here, not Int.
 */
package com.drararex.AIX.model.entity.checkIn

data class Info(
    val dateOfBirth: String,
    val nationality: String,
    val gender: String
)
