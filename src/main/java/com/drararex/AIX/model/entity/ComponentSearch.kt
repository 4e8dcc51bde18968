/*
 * Same shape as Component, pairing a required path and title.
 */
package com.drararex.AIX.model.entity

data class ComponentSearch(
    val path: String,
    val title: String
)
