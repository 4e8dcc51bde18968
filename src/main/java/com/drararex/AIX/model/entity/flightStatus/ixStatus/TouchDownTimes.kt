/*
 * Holds the forced, actual and estimated touchdown times as unparsed strings, using the same three
 * keys as OnBlockTimes.
 */
package com.drararex.AIX.model.entity.flightStatus.ixStatus

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TouchDownTimes(
    @SerializedName("forced")
    var forced: String? = null,
    @SerializedName("actual")
    var actual: String? = null,
    @SerializedName("estimated")
    var estimated: String? = null
)
