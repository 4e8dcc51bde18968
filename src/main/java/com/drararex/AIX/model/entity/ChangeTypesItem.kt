/*
 * Code and label pair, both nullable and defaulting to null, so either can be omitted.
 */
package com.drararex.AIX.model.entity

data class ChangeTypesItem (
    val changeCode : String? = null,
    val changeLabel :String? = null
)
