/*
 * Holds locator values in read-only fields; the parent locator and list elements are typed Any.
 */
package com.drararex.AIX.model.entity.checkIn

data class LocatorsC(
    val numericRecordLocator: String,
    val parentId: String,
    val parentRecordLocator: Any,
    val recordLocators: List<Any>
)
