package com.drararex.AIX.model.entity.addons

/**
 * Model class for Super Saver Pack data
 */
data class SuperSaverPackItems(
    var packType: String? = null,
    var discount: String? = null,
    var imgPackOne: String? = null,
    var imgPackTwo: String? = null,
    var imgPackThree: String? = null,
    var packDescOne: String? = null,
    var packDescTwo: String? = null,
    var packDescThree: Any? = null
)
