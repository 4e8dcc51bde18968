/*
 * Immutable value holding a numeric locator string, an integer parent id, and locators typed only
 * as Any.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrLocators(
    val numericRecordLocator: String,
    val parentId: Int,
    val parentRecordLocator: Any,
    val recordLocators: List<Any>
)
