/*
 * Holds code, levelCode and number as strings; equality compares all three.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Program(
    val code: String,
    val levelCode: String,
    val number: String
)
