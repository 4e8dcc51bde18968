/*
 * Groups seven string values whose capitalized property names are kept exactly as written.
 */
package com.drararex.AIX.model.entity.checkIn

data class FieldsC(
    val BillTo: String,
    val CC: String,
    val FPS: String,
    val OriginalLocation: String,
    val SP: String,
    val TransactionTypeIndicator: String,
    val WEB: String
)
