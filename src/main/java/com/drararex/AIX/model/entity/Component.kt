/*
 * Pairs a path with a title; both are required and non-null.
 */
package com.drararex.AIX.model.entity

data class Component(
    val path: String,
    val title: String
)
