/*
 * Bundles the header, nps_feedback and responsivegrid models of one search item.
 */
package com.drararex.AIX.model.entity

data class ItemsXSearch(
    val header: HeaderSearch,
    val nps_feedback: NpsFeedbackModel,
    val responsivegrid: ResponsivegridSearch
)
