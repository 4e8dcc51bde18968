/*
 * Smart alert settings; desktopTopPosition is typed Any and accepts any non-null value, unlike
 * mobileTopPosition.
 */
package com.drararex.AIX.model.entity

data class SmartAlerts(
    val desktopIconPath: String,
    val desktopTopPosition: Any,
    val enableSmartAlerts: Boolean,
    val mobileIconPath: String,
    val mobileTopPosition: String
)
