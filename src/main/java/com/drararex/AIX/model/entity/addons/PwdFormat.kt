/*
 * Holds one formatCriteria string; nothing here checks or applies it.
 */
package com.drararex.AIX.model.entity.addons

data class PwdFormat(
    val formatCriteria: String
)
