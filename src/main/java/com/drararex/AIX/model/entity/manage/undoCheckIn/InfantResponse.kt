/*
 * Holds nullable infant totals, taxes, adjustments and a charge list.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class InfantResponse(
    val total: Any? = null,
    val taxes: Any? = null,
    val adjustments: Any? = null,
    val charges: List<ChargesResponse>? = null,
)
