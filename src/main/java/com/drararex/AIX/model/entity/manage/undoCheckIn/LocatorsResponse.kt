/*
 * Holds record locator fields; each is optional and defaults to null.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class LocatorsResponse(
    val numericRecordLocator: String? = null,
    val parentRecordLocator: Any? = null,
    val parentId: Int? = null,
    val recordLocators: List<Any>? = null
)
