/*
 * Describes a flight's departure side (numeric status, note, station and gate), with the gate
 * defaulting to an empty Gate instead of null.
 */
package com.drararex.AIX.model.entity.flightStatus.ixStatus

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OriginDetails(
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("note")
    var note: String? = null,
    @SerializedName("station")
    var station: String? = null,
    @SerializedName("gate")
    var gate: Gate? = Gate()
)
