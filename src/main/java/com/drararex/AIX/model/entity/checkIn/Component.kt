/*
 * Pairs a path string with a title; equality compares both fields.
 */
package com.drararex.AIX.model.entity.checkIn

data class Component(
    val path: String,
    val title: String
)
