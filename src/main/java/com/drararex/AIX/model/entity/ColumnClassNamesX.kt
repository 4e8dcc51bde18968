/*
 * Holds six strings read by Gson; only npsFeedback needs @SerializedName, since the other names
 * already match their keys.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

data class ColumnClassNamesX(
    val entityheader: String,
    val experiencefragment: String,
    val footer: String,
    val header: String,
    @SerializedName("nps_feedback")
    val npsFeedback: String,
    val responsivegrid: String
)
