/*
 * Benefit entry of an icon string and a text, both non-null.
 */
package com.drararex.AIX.model.entity

data class Benefit(
        val benefitIcon: String,
        val benefitText: String
)
