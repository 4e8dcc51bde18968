/*
 * Plain class compared by reference; salutation and first name stay mutable, last name fixed.
 */
package com.drararex.AIX.model.entity

class SelectAssociate(
    var txtSalutation: String? = null,
    var firstName: String? = null,
    val lastName: String? = null,

    )
