/*
 * Groups the footer, header and responsivegrid parts into one container.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInConfItemsX(
    val footer: CheckInConfFooter,
    val header: CheckInConfHeader,
    val responsivegrid: CheckInConfResponsivegrid
)
