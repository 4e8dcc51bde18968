/*
 * Holds one social button's label, link and icon, each as a plain string.
 */
package com.drararex.AIX.model.entity

data class HomeSocialButton(
    val buttonLabel: String,
    val buttonLink: String,
    val icon: String
)
