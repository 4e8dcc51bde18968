/*
 * Holds one button's icon, title and link target as plain strings.
 */
package com.drararex.AIX.model.entity.cms

data class ButtonLink(
    val buttonIcon: String,
    val buttonLink: String,
    val buttonTitle: String
)
