/*
 * Holds a code and label; both are nullable but must be passed explicitly.
 */
package com.drararex.AIX.model.entity

data class MealTypeItem(
    val code2: String?,
    val label2: String?
)
