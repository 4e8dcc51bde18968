/*
 * Immutable record of one card's button, icon, label, alt and offer text plus fare settings;
 * several fields are typed Any.
 */
package com.drararex.AIX.model.entity

data class MultiCardDataModel(
    val buttontext: String,
    val cardIcon: String,
    val cardLabelwithdescription: String,
    val fareType: Any,
    val imageAltText: String,
    val isFarebutton: Boolean,
    val iscardscrollable: Any,
    val linkNewTab: Any,
    val linkText: Any,
    val offerText: String
)
