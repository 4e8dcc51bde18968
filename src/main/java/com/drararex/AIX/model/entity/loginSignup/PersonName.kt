/*
 * Pairs a heading, typed Any so any value fits, with a list of PwdFormatX entries.
 */
package com.drararex.AIX.model.entity.loginSignup

data class PersonName(
    val first: String,
    val last: String,
    val middle: String,
    val suffix: Any,
    val title: String
)
