/*
 * Holds the forced, actual and estimated on-block times as raw strings from JSON; none is parsed
 * or checked here.
 */
package com.drararex.AIX.model.entity.flightStatus.ixStatus

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnBlockTimes(
    @SerializedName("forced")
    var forced: String? = null,
    @SerializedName("actual")
    var actual: String? = null,
    @SerializedName("estimated")
    var estimated: String? = null
)
