/*
 * Same path and title fields as Component, but a separate type, so their instances never compare
 * equal.
 */
package com.drararex.AIX.model.entity.checkIn

data class ComponentX(
    val path: String,
    val title: String
)
