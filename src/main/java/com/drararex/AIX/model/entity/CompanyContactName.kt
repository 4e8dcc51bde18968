/*
 * All four name parts are required non-null strings, middle and title included.
 */
package com.drararex.AIX.model.entity

data class CompanyContactName(
    val first: String,
    val middle: String,
    val last: String,
    val title: String
)
