/*
 * Fare category entry; several text fields are nullable, so readers must handle null.
 */
package com.drararex.AIX.model.entity

data class FareList(
    val categoryIcon: String,
    val categoryNote: String?,
    val code: String,
    val mobileicon: String?,
    val name: String,
    val categoryNoteNew:String ,
    val fareNameToolTip: String?,
    var isAdderDisabled: Boolean = false,
    var isRemoverDisabled: Boolean = false,
    val fareNameToolTipGaruda: String?,
    val nameGaruda: String?,
)
