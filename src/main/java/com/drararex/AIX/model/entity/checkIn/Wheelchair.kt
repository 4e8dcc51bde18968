/*
 * Groups wheelchair check-in values into one immutable data class: seventeen String properties and
 * a list of WheelChairTypeX entries, all required at construction.
 */
package com.drararex.AIX.model.entity.checkIn

/**
 * Being a data class, equals, hashCode and copy cover all eighteen properties, so two instances
 * match only when every string and every list element matches.
 */
data class Wheelchair(
    val wheelChairAdd: String,
    val wheelChairCancel: String,
    val wheelChairConfirm: String,
    val wheelChairDesc: String,
    val wheelChairDesc2: String,
    val wheelChairEdit: String,
    val wheelChairIcon: String,
    val wheelChairInfo: String,
    val wheelChairNote: String,
    val wheelChairOkBtn: String,
    val wheelChairPopupDesc: String,
    val wheelChairPopupDesc2: String,
    val wheelChairPopupIcon: String,
    val wheelChairPopupTitle: String,
    val wheelChairRemove: String,
    val wheelChairTitle: String,
    val wheelChairTypeTitle: String,
    val wheelChairTypes: List<WheelChairTypeX>
)
