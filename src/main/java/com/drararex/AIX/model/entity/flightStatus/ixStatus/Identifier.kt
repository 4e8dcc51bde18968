/*
 * Carries the flight identifier, carrier code and operational suffix that Gson parses from JSON;
 * every field may be null.
 */
package com.drararex.AIX.model.entity.flightStatus.ixStatus

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Identifier(
    @SerializedName("identifier")
    var identifier: String? = null,
    @SerializedName("carrierCode")
    var carrierCode: String? = null,
    @SerializedName("opSuffix")
    var opSuffix: String?=null
)
