/*
 * Groups one footer, one header and one responsivegrid into one object.
 */
package com.drararex.AIX.model.entity.cms

data class ItemsX(
    val footer: Footer,
    val header: Header,
    val responsivegrid: Responsivegrid
)
