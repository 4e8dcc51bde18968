/*
 * Groups footer, header and responsivegrid values into one immutable data object.
 */
package com.drararex.AIX.model.entity.checkIn

data class ItemsX(
    val footer: Footer,
    val header: Header,
    val responsivegrid: Responsivegrid
)
