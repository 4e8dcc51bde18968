/*
 * Holds an add-on card's title, description, image and link strings.
 */
package com.drararex.AIX.model.entity.cms

data class AddonsCard(
    val addonsDesc: String,
    val addonsImage: String,
    val addonsLink: String,
    val addonsTitle: String
)
