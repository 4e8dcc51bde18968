/*
 * City entry whose text and id stay reassignable after construction.
 */
package com.drararex.AIX.model.entity.checkIn

data class CityItemData(
    var txtCity: String,
    var cityId: String,
)
