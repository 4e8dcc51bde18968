/*
 * Holds a booking's record locators; the parent and list fields accept any value shape.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrLocators(
    val numericRecordLocator: String,
    val parentId: Int,
    val parentRecordLocator: Any,
    val recordLocators: List<Any>
)
