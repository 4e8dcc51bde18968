/*
 * Infant record with birth date, fees, numeric gender and name; only travelDocuments is nullable,
 * defaulting to null.
 */
package com.drararex.AIX.model.entity.checkIn

import com.drararex.AIX.model.entity.manage.WithPnrFeeX
import com.drararex.AIX.model.entity.manage.WithPnrNameXXX

data class InfantXX(
    val dateOfBirth: String,
    val fees: List<WithPnrFeeX>,
    val gender: Int,
    val name: WithPnrNameXXX,
    val nationality: Any,
    val residentCountry: Any,
    val travelDocuments: List<TravelDocuments>? = null
)
