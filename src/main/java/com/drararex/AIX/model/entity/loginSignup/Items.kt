/*
 * Wraps one non-null Root value in an immutable data class with value-based equality.
 */
package com.drararex.AIX.model.entity.loginSignup

data class Items(
    val root: Root
)
