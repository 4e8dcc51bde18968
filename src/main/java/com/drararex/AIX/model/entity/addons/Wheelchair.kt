/*
 * Immutable data class that bundles sixteen strings with a list of WheelChairType entries; its
 * equality, hashing and copy cover every field, the list included.
 */
package com.drararex.AIX.model.entity.addons

/**
 * Equality compares wheelChairTypes element by element, so two instances listing the same types in
 * a different order are not equal.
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
    val wheelChairPopupIcon: String,
    val wheelChairPopupTitle: String,
    val wheelChairRemove: String,
    val wheelChairTitle: String,
    val wheelChairTypeTitle: String,
    val wheelChairTypes: List<WheelChairType>
)
