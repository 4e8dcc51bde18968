/*
 * Holds an integer code with a displayMessage, whereas Status uses a string code.
 */
package com.drararex.AIX.model.entity

data class StatusA(
    val code: Int,
    val displayMessage: String
)
