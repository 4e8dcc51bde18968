/*
 * Groups a button's label, link and icon as non-null strings.
 */
package com.drararex.AIX.model.entity.addons

data class SocialButton(
    val buttonLabel: String,
    val buttonLink: String,
    val icon: String
)
