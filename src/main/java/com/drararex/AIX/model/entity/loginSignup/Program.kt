/*
 * Describes one program by id, name and description; ProgramsList groups these entries.
 */
package com.drararex.AIX.model.entity.loginSignup

data class Program(
    val description: String,
    val id: String,
    val name: String
)
