/*
 * Immutable holder of two button texts, untyped button links, columns, popup and table fields.
 */
package com.drararex.AIX.model.entity

/**
 * Most fields are typed Any.
 */
data class UpgradeFare(
    val btn1LinkUrl: Any,
    val btn1Txt: String,
    val btn2LinkUrl: Any,
    val btn2Txt: String,
    val column1: Any,
    val column2: Any,
    val column3: Any,
    val popupDesc: Any,
    val popupTitle: Any,
    val tableTitle: Any,
    val upgradePremium: List<Any>
)
