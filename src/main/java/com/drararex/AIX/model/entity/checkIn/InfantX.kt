/*
 * Groups an infant's charge list with untyped adjustments, taxes and total values.
 */
package com.drararex.AIX.model.entity.checkIn

import com.drararex.AIX.model.entity.manage.WithPnrChargeX

data class InfantX(
    val adjustments: Any,
    val charges: List<WithPnrChargeX>,
    val taxes: Any,
    val total: Any
)
