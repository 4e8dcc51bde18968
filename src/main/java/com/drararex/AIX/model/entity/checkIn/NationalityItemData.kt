/*
 * Holds a nationality's text and id as mutable fields, so editing them changes the object's
 * hashCode.
 */
package com.drararex.AIX.model.entity.checkIn

data class NationalityItemData(
    var txtNationality: String,
    var nationalityId: String
)
