/*
 * Holds a button's label, link and icon as three non-null strings.
 */
package com.drararex.AIX.model.entity.loginSignup

data class SocialButton(
    val buttonLabel: String,
    val buttonLink: String,
    val icon: String
)
