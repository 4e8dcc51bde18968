/*
 * Plain class compared by reference, with mutable salutation and first name but read-only last
 * name.
 */
package com.drararex.AIX.model.entity

class SelectPassenger(
    var txtSalutation: String? = null,
    var firstName: String? = null,
    val lastName: String? = null,

    )
