/*
 * Holds the footer, header and responsive grid sections of a check-in home page.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInHomeItemsX(
    val footer: CheckInHomeFooter,
    val header: CheckInHomeHeader,
    val responsivegrid: CheckInHomeResponsivegrid
)
