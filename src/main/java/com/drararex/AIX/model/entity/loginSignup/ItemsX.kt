/*
 * Groups a Header, an NpsFeedback and a Responsivegrid, all non-null, into one immutable value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ItemsX(
    val header: Header,
    val nps_feedback: NpsFeedback,
    val responsivegrid: Responsivegrid
)
