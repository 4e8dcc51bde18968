/*
 * Pairs a path with a title; both are immutable, non-null strings.
 */
package com.drararex.AIX.model.entity.addons

data class Component(
    val path: String,
    val title: String
)
