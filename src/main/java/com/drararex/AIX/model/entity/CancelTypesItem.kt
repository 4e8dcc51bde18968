/*
 * Pairs a cancel code with a label; both default to null when omitted.
 */
package com.drararex.AIX.model.entity

data class CancelTypesItem(
    val cancelCode: String? = null,

    val cacnelLabel: String? = null
)
