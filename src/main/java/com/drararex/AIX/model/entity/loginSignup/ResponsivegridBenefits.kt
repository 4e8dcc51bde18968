/*
 * Has the same grid shape as Responsivegrid, but its nested types are the Benefits variants.
 */
package com.drararex.AIX.model.entity.loginSignup

import com.google.gson.annotations.SerializedName

data class ResponsivegridBenefits(
    @SerializedName(":items")
    val items: ItemsXXBenefits,
    @SerializedName(":itemsOrder")
    val itemsOrder: List<String>,
    @SerializedName(":type")
    val type: String,
    val allowedComponents: AllowedComponentsBenefits,
    val columnClassNames: ColumnClassNamesBenefits,
    val columnCount: Int,
    val gridClassNames: String
)
