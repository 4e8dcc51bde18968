/*
 * Wraps a list of Trip values in one data class.
 */
package com.drararex.AIX.model.entity

data class Result(
    val trips: List<Trip>)
