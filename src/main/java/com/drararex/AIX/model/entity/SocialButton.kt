/*
 * Immutable label, link and icon for one social button, all non-null strings.
 */
package com.drararex.AIX.model.entity

data class SocialButton(
    val buttonLabel: String,
    val buttonLink: String,
    val icon: String
)
