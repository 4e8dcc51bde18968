/*
 * Bundles a check-in widget with two icon entries of different types.
 */
package com.drararex.AIX.model.entity.checkIn

data class CheckInHomeItemsXX(
    val check_in_widget: CheckInWidget,
    val multi_icon_621663522: MultiIcon,
    val multi_icon: MultiIconCheckin
)
