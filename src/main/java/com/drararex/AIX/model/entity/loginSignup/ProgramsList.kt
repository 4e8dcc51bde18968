/*
 * Wraps a read-only, non-null list of Program entries, which may be empty.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ProgramsList(
    val program: List<Program>
)
