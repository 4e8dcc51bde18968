/*
 * Holds a read-only list typed as Any, so elements need type checks before use.
 */
package com.drararex.AIX.model.entity.loginSignup

data class LinkedPartnerPrograms(
    val linked_partner_program: List<Any>
)
