/*
 * Groups a Header, an NpsFeedback and a Responsivegrid into one immutable value compared field by
 * field.
 */
package com.drararex.AIX.model.entity.addons

data class ItemsX(
    val header: Header,
    val nps_feedback: NpsFeedback,
    val responsivegrid: Responsivegrid
)
