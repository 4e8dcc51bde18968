/*
 * Wraps exactly one Root value, so equality and copying follow that single field.
 */
package com.drararex.AIX.model.entity.checkIn

data class Items(
    val root: Root
)
