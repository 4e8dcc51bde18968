/*
 * Groups six section objects into one immutable value.
 */
package com.drararex.AIX.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson maps npsFeedback to the JSON key nps_feedback; the other property names are used as they
 * stand.
 */
data class ItemsX(
    val entityheader: Entityheader,
    val experiencefragment: Experiencefragment,
    val footer: Footer,
    val header: Header,
    @SerializedName("nps_feedback")
    val npsFeedback: NpsFeedback,
    val responsivegrid: Responsivegrid
)
