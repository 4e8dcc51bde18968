/*
 * Holds one add-on card's title, description, image and link as non-null Strings.
 */
package com.drararex.AIX.model.entity.checkIn

data class AddonsCard(
    val addonsDesc: String,
    val addonsImage: String,
    val addonsLink: String,
    val addonsTitle: String
)
