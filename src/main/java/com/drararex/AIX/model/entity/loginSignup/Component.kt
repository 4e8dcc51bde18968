/*
 * Pairs a non-null path string with a title string, compared and copied by value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class Component(
    val path: String,
    val title: String
)
